/*
 * Handles the plugin's player-administration commands in one executor, branching on the label the
 * sender typed: lightning strikes, kills, inventory clears, feeding, teleports, game-mode changes
 * and experience setting. Each branch checks its own permission node, looks up an online target by
 * the first argument, acts on it and reports back with the shared prefix. Returning false makes
 * Bukkit print the command's usage text, so branches return false for missing or malformed
 * arguments. They return true once they have answered the sender themselves.
 */
package me.sylatro.crucialstuff;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrucialCommands implements CommandExecutor{
    /**
     * These message strings are built once and always appended after prefix, so every reply starts
     * with the same coloured tag.
     */
    private static final String noPerms = (ChatColor.GRAY + "You don't have permissions to use this command.");
    private static final String playerOffline = (ChatColor.RED + "This player is offline");
	private static final String prefix = (ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE);
	private static final String playerOnly = (ChatColor.RED + "Only a player can use this command");
	
	/**
	 * Branches are tested in sequence. One that returns stops the search, while one that does not
	 * return carries on through the later label tests to the final return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("strike")){
			if(!sender.hasPermission("CrucialStuff.strike")){
				sender.sendMessage(prefix + noPerms);
				return true;
				}
			if (args.length < 1){
				return false;
			}
			// getPlayer only finds players who are online, so a null here is reported as offline
			// rather than as an unknown name.
			Player target = Bukkit.getPlayer(args[0]);
			if (target != null){
			target.getWorld().strikeLightning(target.getLocation());
			sender.sendMessage(prefix + "You struck " + target.getName() + " with lightning!");
			return true;
			}
			sender.sendMessage(prefix + playerOffline);
			return true;
			}
		if(commandLabel.equalsIgnoreCase("kill")){
			if(args.length > 0){
				if(sender.hasPermission("CrucialStuff.kill")){
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null){
					// setHealth(0) kills the target whatever the lightning did, so the death does
					// not depend on how much damage the strike dealt.
					target.getWorld().strikeLightning(target.getLocation());
					target.setHealth(0);
					sender.sendMessage(prefix + "You killed " + target.getName());
					return true;
					}
					sender.sendMessage(prefix + playerOffline);
					return true;
				}
				sender.sendMessage(prefix + noPerms);
				return true;
			}
			sender.sendMessage(prefix + "Specify a user please!");
		}
		if(commandLabel.equalsIgnoreCase("clear")){
			if(args.length < 1){
				// Clearing your own inventory needs no permission, only the clear.other node
				// guards other players; a console sender is asked for a name.
				if (!(sender instanceof Player)){
					sender.sendMessage(prefix + "Specify a user please!");
					return true;
				}
				Player target = (Player) sender;
				target.getInventory().clear();
				sender.sendMessage(prefix + "Your inventory has been cleared!");
				return true;
				}
			// With a name given, clearing needs the clear.other node, even if the name is the
			// sender's own.
			if(!sender.hasPermission("CrucialStuff.clear.other")){
					sender.sendMessage(prefix + noPerms);
					return true;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null){
					target.getInventory().clear();
					sender.sendMessage(prefix + target.getName() + "'s inventory has been cleared!");
					return true;
				}
				sender.sendMessage(prefix + playerOffline);
				return true;
			}
		
		if(commandLabel.equalsIgnoreCase("feed")){
			if(sender.hasPermission("CrucialStuff.feed")){
				if(args.length < 1){
				if (!(sender instanceof Player)){
					sender.sendMessage(prefix + "Specify a user please!");
					return true;
				}
				Player target = (Player) sender;
				// 20 is the top of the food scale, matching the "full" message; saturation is left
				// unchanged.
				target.setFoodLevel(20);
				sender.sendMessage(prefix + "Your food bar was set to full!");
				return true;
				}
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null){
					target.setFoodLevel(20);
					sender.sendMessage(prefix + target.getName() + "'s food bar was set to full!");
					// Unlike clear, feed also tells the target who filled their food bar.
					target.sendMessage(prefix + sender.getName() + " set your food bar to full!");
					return true;
				}
			sender.sendMessage(prefix + playerOffline);
			return true;
			}
			sender.sendMessage(prefix + noPerms);
		}
		
		if(commandLabel.equalsIgnoreCase("tp")){
			// tp moves the sender to the target, and tphere below moves the target to the sender.
			// Both check for a player sender only after the target is found, so a console naming
			// an offline player sees the offline message first.
			if(sender.hasPermission("CrucialStuff.tp")){
				if (args.length < 1){
					return false;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null){
					// The sender must be a player; the console is told so.
					if (!(sender instanceof Player)){
						sender.sendMessage(prefix + playerOnly);
						return true;
					}
					Player player = (Player) sender;
					player.teleport(target.getLocation());
					sender.sendMessage(prefix + "You teleported to " + target.getName());
					return true;
				}
				sender.sendMessage(prefix + playerOffline);
				return true;
				}
			sender.sendMessage(prefix + noPerms);
			return true;
			}
		if(commandLabel.equalsIgnoreCase("tphere")){
			if(sender.hasPermission("CrucialStuff.tphere")){
				if (args.length < 1){
					return false;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null){
					if (!(sender instanceof Player)){
						sender.sendMessage(prefix + playerOnly);
						return true;
					}
					Player player = (Player) sender;
					target.teleport(player.getLocation());
					sender.sendMessage(prefix + "You teleported " + target.getName());
					return true;
				}
				sender.sendMessage(prefix + playerOffline);
				return true;
				}
			sender.sendMessage(prefix + noPerms);
			return true;
			}
		if(commandLabel.equalsIgnoreCase("tpall")){
			if (!sender.hasPermission("CrucialStuff.tpall")){
				sender.sendMessage(prefix + noPerms);
				return true;
			}
			if (!(sender instanceof Player)){
				sender.sendMessage(prefix + playerOnly);
				return true;
			}
			Player p = (Player) sender;
			// Every online player, the sender included, is moved to the sender's position, and no
			// message is sent to anyone.
			for (Player po : Bukkit.getServer().getOnlinePlayers()){
				po.teleport(p.getLocation());
				}
			return true;
			}
		if(commandLabel.equalsIgnoreCase("creative")){
			if(sender.hasPermission("CrucialStuff.creative")){
				// With a name, the target is switched and both sides are told. Without one, the
				// sender switches themselves, which needs a player sender.
				if(args.length >= 1){
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null){
						target.setGameMode(GameMode.CREATIVE);
						sender.sendMessage(prefix + target.getName() + "'s gamemode was set to creative.");
						target.sendMessage(prefix + sender.getName() + " set your gamemode to creative.");
						return true;
					}
					sender.sendMessage(prefix + playerOffline);
					return true;
				}
				if (!(sender instanceof Player)){
					sender.sendMessage(prefix + "Specify a user please!");
					return true;
				}
				Player p = (Player) sender;
				p.setGameMode(GameMode.CREATIVE);
				sender.sendMessage(prefix + "Your gamemode was set to creative!");
			} else {
				sender.sendMessage(prefix + noPerms);
				}
	}
			
		if(commandLabel.equalsIgnoreCase("xp")){
			if(sender.hasPermission("CrucialStuff.xp")){
				// Needs two arguments, an online target and an integer; a missing argument or a
				// non-number gives the usage. Without permission nothing is sent and false is
				// returned.
				if (args.length < 2){
					return false;
				}
				// Example: "/xp <name> 150" sets that online player's total experience to 150.
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null){
					sender.sendMessage(prefix + playerOffline);
					return true;
				}
				try {
					target.setTotalExperience(Integer.parseInt(args[1]));
				} catch (NumberFormatException e){
					return false;
				}
				sender.sendMessage(prefix + "XP set!");
				return true;
			}
		}
		
		if(commandLabel.equalsIgnoreCase("survival")){
			if(sender.hasPermission("CrucialStuff.survival")){
				// Unlike creative, survival has no self form and always needs a target argument.
				if (args.length < 1){
					return false;
				}
				Player target = Bukkit.getPlayer(args[0]);
				if (target != null){
					target.setGameMode(GameMode.SURVIVAL);
					sender.sendMessage(prefix + target.getName() + "'s gamemode was set to survival.");
					target.sendMessage(prefix + sender.getName() + " set your gamemode to survival.");
					return true;
				}
				sender.sendMessage(prefix + playerOffline);
				return true;
				}
			sender.sendMessage(prefix + noPerms);
			return true;
		}
			
		
		// Reached for labels that no branch above handled by returning.
		return false;
	}
}
