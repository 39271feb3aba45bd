package me.sylatro.crucialstuff;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CrucialPointless implements CommandExecutor{
	
	private static final String prefix = (ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE);
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("ping")){
			sender.sendMessage(prefix + "Pong!");
			}
		if(commandLabel.equalsIgnoreCase("fact")){
			// Sends only the prefix, with no fact text following it.
			sender.sendMessage(prefix);
			}
		// Always false, so the server also shows the command's usage message after ping or fact.
		return false;
	}
}
