/*
 * Stand-in for the football site and the video site, which can't be reached here: serves the pages
 * of a folder at their paths, answers the video site's search from a catalogue file (an ID and a
 * title a line) and serves a blank placeholder for each catalogued video.
 * Start: java -cp target/classes stubserver.SiteServer [port] (8080 by default), from the project root.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class SiteServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Paths.get("stubs/site"), Paths.get("stubs/videos.txt"));
		System.out.println("Serving on port " + server.getAddress().getPort());
	}

	public static HttpServer start(int port, Path site, Path catalogue) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> answer(exchange, site, catalogue));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path site, Path catalogue) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1),
				StandardCharsets.UTF_8);
		List<String> videos = Files.readAllLines(catalogue, StandardCharsets.UTF_8);
		byte[] body = null;
		if (path.equals("/results")) {
			StringBuilder page = new StringBuilder("<html><body>");
			for (String video : videos) {
				String[] idAndTitle = video.split(" ", 2);
				if (holdsEveryWord(idAndTitle[1], value)) {
					page.append("<div class=\"yt-lockup-content\"><a href=\"/watch?v=").append(idAndTitle[0])
							.append("\">").append(idAndTitle[1]).append("</a></div>");
				}
			}
			body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/watch")) {
			for (String video : videos) {
				if (video.startsWith(value + " ")) {
					body = new byte[0];
				}
			}
		} else if (Files.isRegularFile(site.resolve(path.substring(1)))) {
			body = Files.readAllBytes(site.resolve(path.substring(1)));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static boolean holdsEveryWord(String title, String words) {
		for (String word : words.trim().split("\\s+")) {
			if (!title.toLowerCase().contains(word.toLowerCase())) {
				return false;
			}
		}
		return true;
	}
}
