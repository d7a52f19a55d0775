package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Base64;

/**
 * Stand-in for the Workday report service: serves one CSV report on localhost, at any path, behind
 * HTTP Basic auth; wrong or missing credentials get 401. Args: PORT USERNAME PASSWORD REPORT.csv
 */
public class WorkdayServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
		System.out.println("Workday stand-in at http://localhost:" + server.getAddress().getPort() + "/report");
	}

	public static HttpServer start(int port, String username, String password, final File report) throws IOException {
		final String authorization = "Basic "
				+ Base64.encodeBase64String((username + ":" + password).getBytes(Charset.forName("UTF-8")));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// Every path and query gets the one report, whereas Workday serves each report at its own
		// URL.
		server.createContext("/", exchange -> {
			if (authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				byte[] body = Files.readAllBytes(report.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Workday\"");
				exchange.sendResponseHeaders(401, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

}
