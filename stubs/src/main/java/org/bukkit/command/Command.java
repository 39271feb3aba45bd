// Stand-in for the Bukkit API: a command that plugin.yml declares, with the executor the plug-in sets.
package org.bukkit.command;

public class Command {
	public final String name, usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until set, which dispatch reports as an internal error; Bukkit's PluginCommand defaults
	 * to the owning plug-in.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
