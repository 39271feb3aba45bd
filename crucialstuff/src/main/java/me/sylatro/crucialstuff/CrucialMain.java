/*
 * Plugin entry point: on enable it binds each command declared for the plugin to a fresh executor,
 * then looks for the Permissions plugin. The handler it finds is kept in a static field so
 * checkPerms can route checks through it, and Bukkit's own permission check is used when that
 * plugin is absent.
 */
package me.sylatro.crucialstuff;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CrucialMain extends JavaPlugin {

	public static PermissionHandler permissionHandler;
	
public void onDisable() {
	System.out.println("[CrucialStuff] Disabled! >:(");
	}
	
public void onEnable() {
	// getCommand returns null for a name not declared in the plugin's plugin.yml, so every name
	// here must be declared there. Each command gets its own executor instance, and since
	// CrucialCommands holds only static constants, those instances share no mutable state.
	getCommand("strike").setExecutor(new CrucialCommands());
	getCommand("kill").setExecutor(new CrucialCommands());
	getCommand("clear").setExecutor(new CrucialCommands());
	getCommand("feed").setExecutor(new CrucialCommands());
	getCommand("legal").setExecutor(new CrucialAdmin());
	getCommand("aboutcrucial").setExecutor(new CrucialAdmin());
	getCommand("ping").setExecutor(new CrucialPointless());
	getCommand("fact").setExecutor(new CrucialPointless());
	getCommand("tp").setExecutor(new CrucialCommands());
	getCommand("tphere").setExecutor(new CrucialCommands());
	getCommand("tpall").setExecutor(new CrucialCommands());
	getCommand("survival").setExecutor(new CrucialCommands());
	getCommand("creative").setExecutor(new CrucialCommands());
	getCommand("xp").setExecutor(new CrucialCommands());
	getCommand("bedignore").setExecutor(new CrucialAdmin());
	getCommand("sun").setExecutor(new CrucialCommands());
	// Runs after the executors are bound, so the commands are registered whether or not a
	// permissions plugin is found.
	setupPermissions();
	System.out.println("[CrucialStuff] Enabled! :D");
	}
	
	/**
	 * Looks up the plugin named Permissions on each call to choose the source. When that plugin is
	 * absent, the node is tested with Bukkit's built-in Player.hasPermission.
	 */
	public boolean checkPerms(Player sender, String node)
	  {
	    if (getServer().getPluginManager().getPlugin("Permissions") != null) {
	      return permissionHandler.has(sender, node);
	    }
	    return sender.hasPermission(node);
	  }

	  private void setupPermissions()
	  {
	    // The handler field is static, so it outlives a disable and re-enable, and this guard
	    // stops a second lookup.
	    if (permissionHandler != null) {
	      return;
	    }
	    Plugin permissionsPlugin = getServer().getPluginManager().getPlugin("Permissions");

	    if (permissionsPlugin == null) {
	      System.out.println("[CrucialStuff] I could not detect any permissions plugin. Permissions support disabled.");
	      return;
	    }

	    // The cast assumes the plugin registered under the name Permissions is the Permissions
	    // class from the imported library.
	    permissionHandler = ((Permissions)permissionsPlugin).getHandler();
	    System.out.println("[CrucialStuff] I found a permissions plugin called " + permissionsPlugin.getDescription().getFullName() + "! It will be used.");
	  }

}
