// Stand-in for the Bukkit API: the loaded plug-ins by name.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
	public final Map<String, Plugin> plugins = new LinkedHashMap<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}
}
