package sin.fish.toenglish;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import stubserver.StubServer;

/**
 * Starts the dictionary and ad server stand-in on a free port before any test, and points the app
 * at it, before Contexts reads its address.
 */
public class StubServerListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		int port = StubServer.start(0, new File("stubs/data")).getAddress().getPort();
		System.setProperty("toenglish.trans_api", "http://localhost:" + port + "/dict?w=");
		System.setProperty("toenglish.ads_url", "http://localhost:" + port + "/ads");
	}
}
