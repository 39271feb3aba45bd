// Stand-in for the Bukkit server: one world, the online players, the plug-ins and their commands.
// Messages print to the console: to a player as "[NAME] text", to the console as plain text.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	public final Map<String, Command> commands = new HashMap<>();
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();

	public Server() {
		Bukkit.server = this;
	}

	public void join(String name) {
		Location spawn = new Location(10 * players.size(), 64, 0);
		Player player = new Player(name, world, spawn);
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined at " + spawn);
	}

	/**
	 * This matches the exact name in any case. Bukkit's getPlayer also matches the start of a
	 * name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
