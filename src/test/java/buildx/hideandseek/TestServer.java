package buildx.hideandseek;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A game server on a free local port that the fixed URL reaches through the proxy properties.
 */
public final class TestServer {

	private TestServer() {}
	
	/**
	 * Start a server that answers each upload with the status and keeps its decoded form.
	 */
	public static HttpServer start(int status, List<String> uploads) throws IOException {
		// Port 0 takes any free port, so parallel runs don't clash.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/buildx_hideandseek.php", exchange -> {
			// The whole body is decoded at once, so the stored form still holds its '&' and '='
			// separators.
			uploads.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8));
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		// The proxy settings stay set for the whole JVM after the server stops.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
