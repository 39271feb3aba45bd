/*
 * Runs the informational and admin commands: a version notice, a paid-account lookup against a web
 * service, and a flag that leaves a player out of the sleep count. The lookup runs on a new thread
 * and answers the sender from there, after onCommand has already returned true. The other two
 * commands answer at once.
 */
package me.sylatro.crucialstuff;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrucialAdmin implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// There is no permission check, so any sender, the console included, can see this.
		if(commandLabel.equalsIgnoreCase("aboutcrucial")){
			sender.sendMessage("----------" + ChatColor.DARK_AQUA + "[CrucialStuff]" + ChatColor.WHITE + "----------");
			sender.sendMessage(ChatColor.DARK_AQUA + "Version: " + ChatColor.WHITE + "Alpha 0.6");
			sender.sendMessage("Creator: " + ChatColor.AQUA + "PluginDev");
			return true;
			} else if(commandLabel.equalsIgnoreCase("legal")){
				if(! sender.hasPermission("CrucialStuff.legal")){
					sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.GRAY + "You don't have permissions to use this command.");
					return true;
				}
				if(args.length < 1){
					return false;
				}
				sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE + "Please wait while we prepare your info.");
				// The request runs on a thread of its own, so the server goes on while it waits.
				new Thread(new Runnable() { public void run() {
				try {
					    // The name is URL-encoded so that spaces or symbols in it cannot break the
					    // query string.
					    URL url = new URL("http://minecraft.net/haspaid.jsp?user=" + URLEncoder.encode(args[0], "UTF-8"));
					    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
					    String str;
					    if ((str = in.readLine()) != null) {
					    	in.close();
					    	// Only an exact first line of "true" counts as paid. Any other text,
					    	// such as "false" or an error page, is reported as not paid.
					    	if(str.equals("true")){
					    		sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE + args[0] + " has legally paid.");
					    		return;
					    	} else {
					    		sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE + args[0] + " has" + ChatColor.RED + " NOT " + ChatColor.WHITE + "legally paid.");
					    		return;
					    	}
					    }
					    // Reached only for an empty reply, since both answers return before it.
					    in.close();
					} catch (MalformedURLException e) {

					} catch (IOException e) {
						sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.GRAY + "Could not get " + args[0] + "'s info, please try again later.");
					}
				}}).start();
				// Returns before the lookup finishes, so the "please wait" line is the only
				// immediate reply.
				return true;
			} else if(commandLabel.equalsIgnoreCase("bedignore")){
				if(sender.hasPermission("CrucialStuff.bedignore")){
					if(args.length < 1){
						return false;
					}
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null){
						sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.RED + "This player is offline");
						return true;
					}
					// A sleeping-ignored player is left out when the server checks whether
					// everyone is in bed to skip the night. This sets the flag to true whatever
					// its previous value.
					target.setSleepingIgnored(true);
					sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.GRAY + target.getName() + " has been ignored for sleeping.");
					return true;
					} else {
						sender.sendMessage(ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.GRAY + "You don't have permissions to use this command.");
						return true;
					}
		}
		return false;
	}
}
