// Stand-in for the Bukkit API: a plug-in's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name or main gives null here, and a missing version gives "null", where Bukkit rejects
 * such a plugin.yml.
 */
public class PluginDescriptionFile {
	public final String name, main, version;
	public final Map<String, Map<String, Object>> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yml = new Yaml().load(in);
		name = (String) yml.get("name");
		main = (String) yml.get("main");
		version = String.valueOf(yml.get("version"));
		commands = yml.containsKey("commands") ? (Map<String, Map<String, Object>>) yml.get("commands") : Map.of();
	}

	public String getFullName() {
		return name + " v" + version;
	}
}
