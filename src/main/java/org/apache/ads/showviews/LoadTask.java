package org.apache.ads.showviews;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Fetches the banner JSON off the main thread and hands it to the view's handler as message 1,
 * under "banner". When the ad server cannot be reached nothing is sent and the view stays empty.
 */
class LoadTask implements Runnable {

	/**
	 * The JVM property toenglish.ads_url points this at another ad server, such as the stand-in in
	 * stubs/.
	 */
	static final String DEFAULT_AD_URL = "http://localhost:8765/ads";

	final TadView owner;

	LoadTask(TadView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(System.getProperty("toenglish.ads_url", DEFAULT_AD_URL));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					url.openStream(), "UTF-8"));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				text.append(line);
			}
			reader.close();

			Message msg = owner.handler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putString("banner", text.toString());
			msg.setData(data);
			owner.handler.sendMessage(msg);
		} catch (Exception e) {
			Log.d("LoadTask", "banner not loaded", e);
		}
	}
}
