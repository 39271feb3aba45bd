package me.sylatro.crucialstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.junit.jupiter.api.Test;

import com.nijikokun.bukkit.Permissions.Permissions;

class CrucialMainTest {
	private static CrucialMain plugin() {
		return (CrucialMain) Bukkit.getServer().getPluginManager().getPlugin("CrucialStuff");
	}

	@Test
	void enableWithoutPermissionsSetsEveryExecutor() throws Exception {
		// No console lines: the server loads, enables, reaches end of input at once and disables.
		String out = StandIn.run();
		assertTrue(out.contains("[CrucialStuff] I could not detect any permissions plugin. Permissions support disabled.\n[CrucialStuff] Enabled! :D"));
		// The plug-in's plugin.yml declares 16 commands, and each must have an executor set during
		// enable.
		assertEquals(16, Bukkit.getServer().commands.size());
		for (Command command : Bukkit.getServer().commands.values()) {
			assertNotNull(command.getExecutor(), command.name);
		}
		assertNull(CrucialMain.permissionHandler);
	}

	@Test
	void enableWithPermissionsTakesItsHandler() throws Exception {
		// Permissions is loaded ahead of CrucialStuff, so it is registered when CrucialStuff
		// enables.
		String out = StandIn.runWithPermissions();
		Permissions permissions = (Permissions) Bukkit.getServer().getPluginManager().getPlugin("Permissions");
		assertSame(permissions.getHandler(), CrucialMain.permissionHandler);
		// The name follows getFullName: the plugin.yml name, " v", then the version.
		assertTrue(out.contains("[CrucialStuff] I found a permissions plugin called Permissions v1.0! It will be used."));
	}

	@Test
	void checkPermsAsksThePlayerWithoutPermissions() throws Exception {
		StandIn.run("join Alice", "join Bob", "op Alice");
		// Without a handler the answer comes from the player's own hasPermission, which the stub
		// grants to ops only.
		assertTrue(plugin().checkPerms(Bukkit.getPlayer("Alice"), "CrucialStuff.tp"));
		assertFalse(plugin().checkPerms(Bukkit.getPlayer("Bob"), "CrucialStuff.tp"));
	}

	@Test
	void checkPermsAsksTheHandlerWithPermissions() throws Exception {
		StandIn.runWithPermissions("join Alice", "join Bob", "op Alice");
		// The handler stays in the static field after the run, so nodes can be added and checked
		// afterwards.
		CrucialMain.permissionHandler.addNode("Bob", "CrucialStuff.tp");
		assertTrue(plugin().checkPerms(Bukkit.getPlayer("Bob"), "CrucialStuff.tp"));
		// Alice is op but has no node, so op status is not consulted once a handler exists.
		assertFalse(plugin().checkPerms(Bukkit.getPlayer("Alice"), "CrucialStuff.tp"));
	}

	@Test
	void disablePrintsItsLineAtTheEndOfInput() throws Exception {
		// The disable line must be last, after every console line has been handled.
		assertTrue(StandIn.run("join Alice").endsWith("Alice joined at (0.0, 64.0, 0.0)\n[CrucialStuff] Disabled! >:(\n"));
	}

	@Test
	void hostSendsUsageAfterFalseAndConsoleCannotTeleport() throws Exception {
		String out = StandIn.run("join Bob", "Bob /feed", "/tp Bob");
		// The plug-in sends the denial and then returns false, so the host adds the usage line
		// /feed.
		assertTrue(out.contains("[Bob] [CrucialStuff] You don't have permissions to use this command.\n[Bob] /feed\n"));
		// Console messages print without a [NAME] prefix.
		assertTrue(out.contains("\n[CrucialStuff] Only a player can use this command\n"));
	}
}
