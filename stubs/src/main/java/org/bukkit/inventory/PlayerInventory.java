// Stand-in for the Bukkit API: a player's inventory; clearing it prints a line.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void clear() {
		owner.changed("inventory cleared");
	}
}
