// Stand-in for the Bukkit API: the one world; each change prints a line.
package org.bukkit;

public class World {
	public void strikeLightning(Location location) {
		System.out.println("world: lightning strikes at " + location);
	}

	public void setStorm(boolean storm) {
		System.out.println("world: storm set to " + storm);
	}
}
