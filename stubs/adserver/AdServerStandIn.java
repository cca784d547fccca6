// Stand-in for the maker's own ad server, which can't be had here (see README.md). It listens on
// loopback only: GET /ad?x=<appId>&z=moo answers "img:<banner URL>-||-market:<market URL>",
// GET /ad_banner.png returns its placeholder banner, anything else is 404.
// Run: java stubs/adserver/AdServerStandIn.java [port] [banner.png]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

public class AdServerStandIn {

	public static HttpServer start(int port, Path banner) throws IOException {
		var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		var base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			var path = exchange.getRequestURI().getPath();
			var query = query(exchange);
			if (path.equals("/ad") && query.containsKey("x") && "moo".equals(query.get("z"))) {
				var answer = "img:" + base + "/ad_banner.png-||-market:https://market.android.com/details?id="
						+ query.get("x") + "\n";
				send(exchange, 200, "text/plain", answer.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/ad_banner.png")) {
				send(exchange, 200, "image/png", Files.readAllBytes(banner));
			} else {
				send(exchange, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static HashMap<String, String> query(HttpExchange exchange) {
		var result = new HashMap<String, String>();
		var raw = exchange.getRequestURI().getQuery();
		if (raw != null) {
			for (var pair : raw.split("&")) {
				var kv = pair.split("=", 2);
				result.put(kv[0], kv.length == 2 ? kv[1] : "");
			}
		}
		return result;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (var out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		var port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		var banner = Path.of(args.length > 1 ? args[1] : "stubs/adserver/ad_banner.png");
		var server = start(port, banner);
		System.out.println("Ad server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
