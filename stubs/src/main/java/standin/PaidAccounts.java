// Stand-in for the paid-account lookup (haspaid.jsp?user=NAME): a loopback HTTP service that
// answers "false" (not paid) for every user; only a test's own call to markPaid changes that.
// Start: java -cp stubs.jar standin.PaidAccounts PORT, and give the stand-in server
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public class PaidAccounts {
	public final HttpServer http;
	private final Set<String> paid = ConcurrentHashMap.newKeySet();

	public PaidAccounts(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/haspaid.jsp", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			byte[] answer = String.valueOf(query != null && paid.contains(query.replaceFirst("^user=", ""))).getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		http.start();
	}

	public void markPaid(String user) {
		paid.add(user);
	}

	public static void main(String[] args) throws IOException {
		new PaidAccounts(Integer.parseInt(args[0]));
		System.out.println("Paid-account stand-in on 127.0.0.1:" + args[0] + ", every user unpaid");
	}
}
