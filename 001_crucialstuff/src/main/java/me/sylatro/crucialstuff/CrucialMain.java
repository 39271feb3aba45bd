/*
 * Plugin entry point. On enable it binds each command name to one of three executors, then looks
 * for the Permissions plugin and keeps its handler in a static field. checkPerms uses that handler
 * when the Permissions plugin is loaded and falls back on the sender's own hasPermission
 * otherwise.
 */
package me.sylatro.crucialstuff;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CrucialMain extends JavaPlugin {
	/**
	 * Static, so it outlives this plugin instance; setupPermissions leaves it untouched once it is
	 * set.
	 */
	public static PermissionHandler permissionHandler;
	public void onDisable() {
		System.out.println("[CrucialStuff] Disabled! >:(");
		
	}

	public void onEnable() {

		// Each name must be declared in the plugin's descriptor, since getCommand returns null for
		// an unknown name. The executors keep no per-instance state, so a fresh instance per
		// command behaves the same as a shared one.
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
		
		setupPermissions();
		
		System.out.println("[CrucialStuff] Enabled! :D");
	}
	
	public boolean checkPerms(Player sender, String node){
		if(getServer().getPluginManager().getPlugin("Permissions") != null) return permissionHandler.has(sender, node);
			return sender.hasPermission(node);
	}
	
	private void setupPermissions() {
        // A handler kept from an earlier enable is reused as it is.
        if (permissionHandler != null) {
            return;
        }
        
        Plugin permissionsPlugin = this.getServer().getPluginManager().getPlugin("Permissions");
        
        if (permissionsPlugin == null) {
        	System.out.println("[CrucialStuff] I could not detect any permissions plugin. Permissions support disabled.");
            return;
        }
        
        // The cast relies on the plugin registered as "Permissions" being that plugin's main
        // class.
        permissionHandler = ((Permissions) permissionsPlugin).getHandler();
        System.out.println("[CrucialStuff] I found a permissions plugin called " + permissionsPlugin.getDescription().getFullName() + "! It will be used.");

    
	
}
}
