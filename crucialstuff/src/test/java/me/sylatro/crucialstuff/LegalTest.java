/*
 * Checks /legal against the loopback paid-account service, whose set of paid names lives in one
 * instance shared by every test here. The http.proxy properties route the plug-in's lookup to that
 * service.
 */
package me.sylatro.crucialstuff;

import static me.sylatro.crucialstuff.StandIn.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.PaidAccounts;

/** /legal asks the paid-account stand-in, reached through Java's own proxy setting as the README's start does. */
class LegalTest {
	private static final String PREFIX = "[CrucialStuff] ";
	private static PaidAccounts accounts;

	@BeforeAll
	static void startPaidAccounts() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		accounts = new PaidAccounts(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(accounts.http.getAddress().getPort()));
	}

	@AfterAll
	static void stopPaidAccounts() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Stops at once, without waiting for open exchanges.
		accounts.http.stop(0);
	}

	@Test
	void unpaidUser() throws Exception {
		// Both possible answers end in "paid.", so waiting for it covers the reply printed from
		// another thread.
		assertPrinted(StandIn.runAwaiting("paid.", "/legal Alice"), PREFIX + "Please wait while we prepare your info.", PREFIX + "Alice has NOT legally paid.");
	}

	@Test
	void userMarkedPaid() throws Exception {
		// Only Bob is marked, so unpaidUser keeps its answer whichever test runs first.
		accounts.markPaid("Bob");
		assertPrinted(StandIn.runAwaiting("paid.", "/legal Bob"), PREFIX + "Bob has legally paid.");
	}

	@Test
	void silentServiceLeavesTheServerFree() throws Exception {
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			// The socket accepts connections but never answers, so the lookup waits; /ping must
			// still be answered and the run must end within 5 s.
			assertPrinted(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> StandIn.run("/legal Alice", "/ping")), PREFIX + "Pong!");
		} finally {
			// Restores the service's port for the other tests.
			System.setProperty("http.proxyPort", String.valueOf(accounts.http.getAddress().getPort()));
		}
	}

	@Test
	void senderWithoutTheNodeIsDeniedBeforeAnyRequest() throws Exception {
		String out = StandIn.run("join Bob", "Bob /legal Alice");
		assertPrinted(out, "[Bob] " + PREFIX + "You don't have permissions to use this command.");
		// No "Please wait" line shows that the check came before any lookup.
		assertFalse(out.contains("Please wait"));
	}
}
