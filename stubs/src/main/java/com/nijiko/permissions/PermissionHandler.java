// Stand-in for the Permissions plugin's handler: keeps nodes per player and answers from them.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionHandler {
	private final Map<String, Set<String>> nodes = new HashMap<>();

	public void addNode(String player, String node) {
		nodes.computeIfAbsent(player, name -> new HashSet<>()).add(node);
	}

	public boolean has(Player player, String node) {
		return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
	}
}
