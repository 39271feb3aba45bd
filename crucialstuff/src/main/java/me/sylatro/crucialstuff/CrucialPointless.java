/*
 * Answers two light commands with no permission checks: ping replies with a fixed pong, and fact
 * sends one entry of a fixed list chosen at random.
 */
package me.sylatro.crucialstuff;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CrucialPointless implements CommandExecutor{
	
	private static final String prefix = (ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE);
	private static final String[] facts = {
		"Obsidian forms where flowing water meets still lava.",
		"A full day and night in the game lasts twenty minutes.",
		"Endermen are hurt by water.",
		"Ghasts live only in the Nether.",
		"Creepers came from a mistake in the pig's model."
	};
	/**
	 * One generator is shared by all calls. nextInt(facts.length) gives 0 to 4 for the five facts,
	 * so every entry is equally likely and the index stays in range.
	 */
	private static final Random random = new Random();
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(commandLabel.equalsIgnoreCase("ping")){
			sender.sendMessage(prefix + "Pong!");
			return true;
			}
		if(commandLabel.equalsIgnoreCase("fact")){
			sender.sendMessage(prefix + facts[random.nextInt(facts.length)]);
			return true;
			}
		return false;
	}
}
