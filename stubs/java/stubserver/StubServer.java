/*
 * Stand-in for the two outside servers the app calls, run on this machine:
 * - the dictionary server behind Utils.xmlParser: GET /dict?w=WORD answers the XML that
 *   SaxParserHandler reads, from data/words.txt; a word it does not hold gets a dict with no key.
 * - the ad server behind TadView's LoadTask: GET /ads answers the banner JSON that
 *   TadView.parseBanner reads, from data/banners.txt, and GET /img/NAME serves the images it names.
 * Start it from the project's root with: java -cp target/classes stubserver.StubServer [port]
 * (port 8765 by default),
 * then point the app at it with -Dtoenglish.trans_api=http://localhost:PORT/dict?w= and
 * -Dtoenglish.ads_url=http://localhost:PORT/ads.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StubServer {

	private final File dataDir;

	private StubServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/**
	 * Starts the server on the port (0 picks a free one) and returns it; data is read from dataDir
	 * on every request.
	 */
	public static HttpServer start(int port, File dataDir) throws IOException {
		final StubServer stub = new StubServer(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/dict", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String word = "";
				String query = exchange.getRequestURI().getQuery();
				for (String param : query == null ? new String[0] : query.split("&")) {
					if (param.startsWith("w=")) {
						word = param.substring(2).trim();
					}
				}
				send(exchange, "text/xml; charset=UTF-8", stub.dictionary(word).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/ads", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
				send(exchange, "application/json; charset=UTF-8", stub.banners(images).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/img/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File image = new File(new File(stub.dataDir, "img"), new File(exchange.getRequestURI().getPath()).getName());
				if (!image.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				send(exchange, "image/png", Files.readAllBytes(image.toPath()));
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Lines of data/words.txt: word | phonetic | pos meaning; pos meaning | sentence = translation; ...
	 */
	String dictionary(String word) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dict>\n");
		for (String[] entry : rows("words.txt")) {
			if (!entry[0].equalsIgnoreCase(word)) {
				continue;
			}
			xml.append("<key>").append(escape(entry[0])).append("</key>\n");
			xml.append("<ps>").append(escape(entry[1])).append("</ps>\n");
			for (String meaning : entry[2].split(";")) {
				String[] posAndMeaning = meaning.trim().split(" ", 2);
				xml.append("<pos>").append(escape(posAndMeaning[0])).append("</pos>\n");
				xml.append("<acceptation>").append(escape(posAndMeaning[1])).append("</acceptation>\n");
			}
			for (String sentence : entry[3].split(";")) {
				String[] origAndTrans = sentence.split("=");
				xml.append("<sent>\n<orig>").append(escape(origAndTrans[0].trim())).append("</orig>\n");
				xml.append("<trans>").append(escape(origAndTrans[1].trim())).append("</trans>\n</sent>\n");
			}
		}
		return xml.append("</dict>\n").toString();
	}

	/**
	 * Lines of data/banners.txt: image | name | target | type | description | type value. As the
	 * ad server does, "data" holds the banner list as JSON text inside a string.
	 */
	String banners(String imageUrl) throws IOException {
		StringBuilder result = new StringBuilder();
		for (String[] banner : rows("banners.txt")) {
			result.append(result.length() == 0 ? "" : ",")
					.append("{\"banner_img\":").append(quote(banner[0]))
					.append(",\"banner_name\":").append(quote(banner[1]))
					.append(",\"banner_target\":").append(quote(banner[2]))
					.append(",\"banner_type\":").append(quote(banner[3]))
					.append(",\"banner_desc\":").append(quote(banner[4]))
					.append(",\"banner_type_val\":").append(quote(banner[5])).append("}");
		}
		String data = "{\"url\":" + quote(imageUrl) + ",\"result\":[" + result + "]}";
		return "{\"state\":1,\"message\":\"ok\",\"error\":\"\",\"data\":" + quote(data) + "}";
	}

	private List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0 && !line.startsWith("#")) {
				String[] fields = line.split("\\|");
				for (int i = 0; i < fields.length; i++) {
					fields[i] = fields[i].trim();
				}
				rows.add(fields);
			}
		}
		return rows;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File data = new File("stubs/data");
		start(port, data);
		System.out.println("stub dictionary and ad server on http://localhost:" + port + " (data " + data + ")");
	}
}
