// Stand-in for the Bukkit API: the colours the plug-in uses, as colour codes; the console strips them.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_AQUA('3'), GRAY('7'), RED('c'), WHITE('f'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
