// Stand-in for the Bukkit API: an online player. Ops have every node, other players none.
// Each change prints one line.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Setters other than teleport only print a line and keep no value, unlike Bukkit, where the
 * player's state actually changes.
 */
public class Player implements CommandSender {
	public boolean op;
	private final String name;
	private final World world;
	private Location location;

	public Player(String name, World world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String node) {
		return op;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		changed("moved to " + location);
	}

	public PlayerInventory getInventory() {
		return new PlayerInventory(this);
	}

	public void setHealth(int health) {
		changed("health set to " + health);
	}

	public void setFoodLevel(int foodLevel) {
		changed("food level set to " + foodLevel);
	}

	public void setGameMode(GameMode mode) {
		changed("game mode set to " + mode);
	}

	public void setTotalExperience(int experience) {
		changed("total experience set to " + experience);
	}

	public void setSleepingIgnored(boolean ignored) {
		changed("sleeping ignored set to " + ignored);
	}

	public void changed(String what) {
		System.out.println(name + ": " + what);
	}
}
