// Stand-in for the hide and seek game's server, which cannot be reached from here.
// Run as `java stubs/GameServer.java`: it listens on 127.0.0.1:8080, answers the path upload
// to /buildx_hideandseek.php with 200 and prints the id, name and path it received.
// The seeker reaches it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class GameServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/buildx_hideandseek.php", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] field = pair.split("=", 2);
				if (!field[0].equals("password") && field.length == 2)
					System.out.println(field[0] + ": " + URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Game server stand-in listening on 127.0.0.1:8080");
	}
}
