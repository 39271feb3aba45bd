package me.sylatro.crucialstuff;

import static me.sylatro.crucialstuff.StandIn.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Each command as typed at the stand-in console; Alice is an op, Bob is not. */
class CommandsTest {
	/**
	 * Players and the console strip colour codes before printing, so the prefix appears here
	 * without them.
	 */
	private static final String PREFIX = "[CrucialStuff] ";

	private static String play(String... commands) throws Exception {
		// The joins must come first: op only acts on a player already online, and every command
		// below names Alice or Bob.
		String[] joins = {"join Alice", "join Bob", "op Alice"};
		return StandIn.run(Stream.concat(Arrays.stream(joins), Arrays.stream(commands)).toArray(String[]::new));
	}

	@Test
	void aboutcrucial() throws Exception {
		assertPrinted(play("Bob /aboutcrucial"), "[Bob] ----------[CrucialStuff]----------", "[Bob] Version: Alpha 0.6", "[Bob] Creator: PluginDev");
	}

	@Test
	void bedignore() throws Exception {
		assertPrinted(play("Alice /bedignore Bob"), "Bob: sleeping ignored set to true", "[Alice] " + PREFIX + "Bob has been ignored for sleeping.");
		// With the name missing the plug-in returns false, so the host sends the command's usage
		// line from plugin.yml; an unknown name gets the offline message instead.
		assertPrinted(play("Alice /bedignore Nobody", "Alice /bedignore"), "[Alice] " + PREFIX + "This player is offline", "[Alice] /bedignore NAME");
	}

	@Test
	void strike() throws Exception {
		// The strike lands at Bob's spawn, x = 10.
		assertPrinted(play("Alice /strike Bob"), "world: lightning strikes at (10.0, 64.0, 0.0)", "[Alice] " + PREFIX + "You struck Bob with lightning!");
	}

	@Test
	void kill() throws Exception {
		// assertPrinted checks that each line is present, not the order of the lines.
		assertPrinted(play("Alice /kill Bob"), "world: lightning strikes at (10.0, 64.0, 0.0)", "Bob: health set to 0", "[Alice] " + PREFIX + "You killed Bob");
	}

	@Test
	void clearOwnAndOther() throws Exception {
		// Bob is not op but may still clear his own inventory; clearing another player's is done
		// by Alice.
		assertPrinted(play("Bob /clear"), "Bob: inventory cleared", "[Bob] " + PREFIX + "Your inventory has been cleared!");
		assertPrinted(play("Alice /clear Bob"), "Bob: inventory cleared", "[Alice] " + PREFIX + "Bob's inventory has been cleared!");
	}

	@Test
	void feedOwnAndOther() throws Exception {
		assertPrinted(play("Alice /feed"), "Alice: food level set to 20", "[Alice] " + PREFIX + "Your food bar was set to full!");
		assertPrinted(play("Alice /feed Bob"), "Bob: food level set to 20", "[Alice] " + PREFIX + "Bob's food bar was set to full!",
				"[Bob] " + PREFIX + "Alice set your food bar to full!");
	}

	@Test
	void tp() throws Exception {
		// Alice is moved to Bob's spawn, (10.0, 64.0, 0.0).
		assertPrinted(play("Alice /tp Bob"), "Alice: moved to (10.0, 64.0, 0.0)", "[Alice] " + PREFIX + "You teleported to Bob");
	}

	@Test
	void tphere() throws Exception {
		// Bob is moved to Alice's spawn, x = 0.
		assertPrinted(play("Alice /tphere Bob"), "Bob: moved to (0.0, 64.0, 0.0)", "[Alice] " + PREFIX + "You teleported Bob");
	}

	@Test
	void tpall() throws Exception {
		// Carol joins third, at x = 20, so tpall has two players besides Alice to move.
		String out = play("join Carol", "Alice /tpall");
		assertPrinted(out, "Bob: moved to (0.0, 64.0, 0.0)", "Carol: moved to (0.0, 64.0, 0.0)");
		// No usage line means the command returned true.
		assertFalse(out.contains("[Alice] /tpall"));
	}

	@Test
	void creativeOwnAndOther() throws Exception {
		assertPrinted(play("Alice /creative"), "Alice: game mode set to CREATIVE", "[Alice] " + PREFIX + "Your gamemode was set to creative!");
		assertPrinted(play("Alice /creative Bob"), "Bob: game mode set to CREATIVE", "[Alice] " + PREFIX + "Bob's gamemode was set to creative.",
				"[Bob] " + PREFIX + "Alice set your gamemode to creative.");
	}

	@Test
	void survivalOwnAndOther() throws Exception {
		assertPrinted(play("Alice /survival"), "Alice: game mode set to SURVIVAL", "[Alice] " + PREFIX + "Your gamemode was set to survival!");
		assertPrinted(play("Alice /survival Bob"), "Bob: game mode set to SURVIVAL", "[Alice] " + PREFIX + "Bob's gamemode was set to survival.",
				"[Bob] " + PREFIX + "Alice set your gamemode to survival.");
	}

	@Test
	void xp() throws Exception {
		assertPrinted(play("Alice /xp Bob 50"), "Bob: total experience set to 50", "[Alice] " + PREFIX + "XP set!");
		String out = play("Alice /xp Nobody 50", "Alice /xp Bob", "Alice /xp Bob lots");
		assertPrinted(out, "[Alice] " + PREFIX + "This player is offline");
		// Counts the usage line: splitting with limit -1 keeps trailing empty pieces, so k
		// occurrences give k + 1 pieces. The missing amount and the non-numeric "lots" both fall
		// to usage, 3 pieces - 1 = 2, while the offline name gets its own message.
		assertEquals(2, out.split("\\[Alice\\] /xp NAME AMOUNT\n", -1).length - 1, out);
	}

	@Test
	void ping() throws Exception {
		String out = play("Bob /ping");
		assertPrinted(out, "[Bob] " + PREFIX + "Pong!");
		assertFalse(out.contains("[Bob] /ping"));
	}

	@Test
	void fact() throws Exception {
		String out = play("Bob /fact");
		// (?s) lets .* span lines; the pattern asks for a line holding Bob's prefix followed by
		// text that starts with a non-space character, without fixing what the fact says.
		assertTrue(out.matches("(?s).*\n\\[Bob\\] \\[CrucialStuff\\] \\S[^\n]*\n.*"), out);
		assertFalse(out.contains("[Bob] /fact"));
	}

	@Test
	void sun() throws Exception {
		String out = play("Bob /sun");
		// The broadcast reaches each online player in join order and then the console, which
		// prints it with no name.
		assertPrinted(out, "world: storm set to false", "[Alice] Bob made the sun shine! :D", "[Bob] Bob made the sun shine! :D", "Bob made the sun shine! :D");
		assertFalse(out.contains("[Bob] /sun"));
	}

	@Test
	void deniedOfflineAndMissingName() throws Exception {
		String denied = PREFIX + "You don't have permissions to use this command.";
		String out = play("Bob /strike Alice", "Bob /clear Alice");
		assertPrinted(out, "[Bob] " + denied);
		// Neither denied command may have acted on Alice.
		assertFalse(out.contains("lightning") || out.contains("Alice: inventory cleared"));
		assertPrinted(play("Alice /tp Nobody"), "[Alice] " + PREFIX + "This player is offline");
		// No target name is given.
		assertPrinted(play("Alice /kill"), "[Alice] " + PREFIX + "Specify a user please!");
	}
}
