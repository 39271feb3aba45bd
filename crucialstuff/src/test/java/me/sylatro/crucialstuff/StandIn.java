package me.sylatro.crucialstuff;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nijikokun.bukkit.Permissions.Permissions;

import standin.StandInServer;

/** Runs the stand-in server as the README's start does, on console lines, and returns what it printed. */
final class StandIn {
	static String run(String... lines) throws Exception {
		return start(new String[] {where(CrucialMain.class)}, lines, null);
	}

	/** As run, then keeps what is printed until awaited stands in it (a reply from another thread), at most 5 s. */
	static String runAwaiting(String awaited, String... lines) throws Exception {
		return start(new String[] {where(CrucialMain.class)}, lines, awaited);
	}

	static String runWithPermissions(String... lines) throws Exception {
		return start(new String[] {where(Permissions.class), where(CrucialMain.class)}, lines, null);
	}

	private static String start(String[] plugins, String[] lines, String awaited) throws Exception {
		// The static handler is reset so that one run's handler does not carry over into the next.
		CrucialMain.permissionHandler = null;
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The lines become console input, and the server stops when that input ends.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		// Autoflush makes sure everything printed so far is already in the buffer when it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			StandInServer.main(plugins);
			// Polls every 10 ms for up to 5 s, and only when awaited is set.
			for (long end = System.nanoTime() + 5_000_000_000L; awaited != null && !printed.toString().contains(awaited) && System.nanoTime() < end;) {
				Thread.sleep(10);
			}
		} finally {
			// Java's own streams are put back even if the server throws.
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Each line must stand whole in what the server printed. */
	static void assertPrinted(String out, String... lines) {
		for (String line : lines) {
			// A newline is added in front so the first line can match too. The check needs whole
			// lines, not pieces of lines.
			assertTrue(("\n" + out).contains("\n" + line + "\n"), () -> "missing: " + line + "\nin:\n" + out);
		}
	}

	private static String where(Class<?> type) throws Exception {
		// The jar or class directory the type was loaded from is the plug-in path passed to the
		// server.
		return type.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
	}
}
