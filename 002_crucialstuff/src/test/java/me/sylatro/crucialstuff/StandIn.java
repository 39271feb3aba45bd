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
		return start(new String[] {where(CrucialMain.class)}, lines);
	}

	static String runWithPermissions(String... lines) throws Exception {
		return start(new String[] {where(Permissions.class), where(CrucialMain.class)}, lines);
	}

	private static String start(String[] plugins, String[] lines) throws Exception {
		CrucialMain.permissionHandler = null;
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			StandInServer.main(plugins);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Each line must stand whole in what the server printed. */
	static void assertPrinted(String out, String... lines) {
		for (String line : lines) {
			assertTrue(("\n" + out).contains("\n" + line + "\n"), () -> "missing: " + line + "\nin:\n" + out);
		}
	}

	private static String where(Class<?> type) throws Exception {
		return type.getProtectionDomain().getCodeSource().getLocation().toURI().getPath();
	}
}
