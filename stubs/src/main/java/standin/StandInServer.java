// Stand-in for the server that hosts the plug-in: loads the plug-in jars (or class folders) named
// on its command line through their plugin.yml, enables them, reads console lines until end of
// input, then disables them. Console lines:
//   join NAME             NAME comes online
//   op NAME               NAME gets every node
//   NAME /command args    NAME types the command
//   /command args         the console types it
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads every plug-in before enabling any, and all plug-ins' commands share one map keyed by name,
 * so a later plug-in's command replaces an earlier one's.
 */
public class StandInServer {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		for (String path : args) {
			plugins.add(load(server, new File(path)));
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				console(server, line.trim());
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	static JavaPlugin load(Server server, File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, StandInServer.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description);
		server.getPluginManager().plugins.put(description.name, plugin);
		for (Map.Entry<String, Map<String, Object>> entry : description.commands.entrySet()) {
			Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
			server.commands.put(entry.getKey(), new Command(entry.getKey(), usage == null ? "/" + entry.getKey() : usage.toString()));
		}
		System.out.println("Loaded " + description.getFullName());
		return plugin;
	}

	static void console(Server server, String line) {
		String[] words = line.split(" +", 2);
		if (line.startsWith("/")) {
			dispatch(server, server.console, line.substring(1));
		} else if (words[0].equals("join") && words.length == 2) {
			server.join(words[1]);
		} else if (words[0].equals("op") && words.length == 2 && server.getPlayer(words[1]) != null) {
			server.getPlayer(words[1]).op = true;
			System.out.println(words[1] + " is now an op");
		} else if (words.length == 2 && words[1].startsWith("/") && server.getPlayer(words[0]) != null) {
			dispatch(server, server.getPlayer(words[0]), words[1].substring(1));
		} else {
			System.out.println("Not understood (no such player online?): " + line);
		}
	}

	static void dispatch(Server server, CommandSender sender, String typed) {
		String[] words = typed.split(" +");
		Command command = server.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return;
		}
		try {
			// An unset executor throws NullPointerException here, reported as an internal error;
			// in Bukkit a command's executor defaults to its owning plug-in.
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.usage);
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
