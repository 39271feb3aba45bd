/*
 * Handles the plugin's admin chat commands in one executor: lightning strike, kill, inventory
 * clear, feed, teleports, gamemode, experience and clear weather. onCommand tests the typed label
 * against each command name in turn, and the first matching block decides the outcome, mostly by
 * returning from inside it. Most blocks run in the same order: permission check, argument count,
 * lookup of the named online player, then the action and a prefixed chat reply. Returning false
 * lets Bukkit print the command's usage text, and the constants hold the shared reply strings.
 */
package me.sylatro.crucialstuff;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrucialCommands implements CommandExecutor {
  
	/**
	 * Reply strings are built once, and each ChatColor concatenates to its colour code, so every
	 * message starts in its own colour.
	 */
	private static final String noPerms = ChatColor.GRAY + "You don't have permissions to use this command.";
	private static final String playerOffline = ChatColor.RED + "This player is offline";
	/**
	 * The prefix ends in white, so text after it is white unless it carries its own colour, as
	 * playerOffline does with red.
	 */
	private static final String prefix = ChatColor.DARK_AQUA + "[CrucialStuff] " + ChatColor.WHITE;
	private static final String playerOnly = ChatColor.RED + "Only a player can use this command";

  /**
   * Matches on commandLabel, the name or alias as the sender typed it, not on cmd.getName(). Each
   * if block stands alone, so a block that does not return lets control run on through the later
   * checks to the final return false.
   */
  public boolean onCommand(CommandSender sender, Command cmd,
      String commandLabel, String[] args) {
    // Permission is checked before the argument count, so a sender without CrucialStuff.strike
    // gets the denial even when giving no name. With permission but no name, returning false makes
    // Bukkit print the usage.
    if(commandLabel.equalsIgnoreCase("strike")) {
      if(sender.hasPermission("CrucialStuff.strike")) {
        if(args.length < 1) {
          return false;
        }
        // Bukkit.getPlayer searches online players only, so null covers both unknown and offline
        // names, and both are reported as offline.
        Player target = Bukkit.getPlayer(args[0]);
        if(target != null) {
          // The sender gets a confirmation, but the struck player is sent no message.
          target.getWorld().strikeLightning(target.getLocation());
          sender.sendMessage(prefix + "You struck " + target.getName() + " with lightning!");
          return true;
        } else {
          sender.sendMessage(prefix + playerOffline);
          return true;
        }
      } else {
        sender.sendMessage(prefix + noPerms);
        return true;
      }
    }
    // Unlike strike, the argument count is checked first, so /kill with no name asks for a user
    // whatever the sender's permissions.
    if(commandLabel.equalsIgnoreCase("kill")) {
      if(args.length > 0) {
        if(sender.hasPermission("CrucialStuff.kill")) {
          Player target = Bukkit.getPlayer(args[0]);
          if(target != null) {
            // The lightning strike runs first, and setHealth(0) then kills the player whatever
            // damage the strike did.
            target.getWorld().strikeLightning(target.getLocation());
            target.setHealth(0);
          sender.sendMessage(prefix + "You killed " + target.getName());
          return true;
          } else {
          sender.sendMessage(prefix + playerOffline);
          return true;
          }
        } else {
          sender.sendMessage(prefix + noPerms);
          return true;
        }
      } else {
        sender.sendMessage(prefix + "Specify a user please!");
      }
    }
    if(commandLabel.equalsIgnoreCase("clear")) {
      // With a name, CrucialStuff.clear.other is needed. With no name, the sender's own inventory
      // is cleared, which needs a Player sender because the console has no inventory.
      if(!(args.length < 1)) {
        if(sender.hasPermission("CrucialStuff.clear.other")) {
          Player target = Bukkit.getPlayer(args[0]);
          if(target != null) {
            target.getInventory().clear();
            sender.sendMessage(prefix + target.getName() +
                "'s inventory has been cleared!");
          return true;
          } else {
            sender.sendMessage(prefix + playerOffline);
            return true;
          }
        } else {
          sender.sendMessage(prefix + noPerms);
          return true;
        }
      } else {
        if(!(sender instanceof Player)) {
          sender.sendMessage(prefix + "Specify a user please!");
          return true;
        }
        Player target = (Player)sender;
          target.getInventory().clear();
          sender.sendMessage(prefix + "Your inventory has been cleared!");
          return true;
      }
    }
    // With no argument the sender is fed, which needs a Player sender. With one argument the named
    // player is fed, and both sides are told.
    if(commandLabel.equalsIgnoreCase("feed")) {
      if(sender.hasPermission("CrucialStuff.feed")) {
        if(args.length < 1) {
          if(!(sender instanceof Player)) {
            sender.sendMessage(prefix + "Specify a user please!");
            return true;
          }
          Player target = (Player)sender;
          // 20 is a full hunger bar. Saturation is left as it was.
          target.setFoodLevel(20);
          sender.sendMessage(prefix + "Your food bar was set to full!");
          return true;
        } else {
          Player target = Bukkit.getPlayer(args[0]);
          if(target != null) {
            target.setFoodLevel(20);
            sender.sendMessage(prefix + target.getName() + "'s food bar was set to full!");
            target.sendMessage(prefix + sender.getName() + " set your food bar to full!");
            return true;
          } else {
            sender.sendMessage(prefix + playerOffline);
            return true;
          }
        }
      } else {
        sender.sendMessage(prefix + noPerms);
      }
    }
      // The name is resolved before the sender type is checked, so the console gets playerOffline
      // for an unknown name and playerOnly only when the name is online.
      if(commandLabel.equalsIgnoreCase("tp")) {
        if(sender.hasPermission("CrucialStuff.tp")) {
          if(args.length < 1) {
            return false;
          }
          Player target = Bukkit.getPlayer(args[0]);
          if(target != null) {
            if(!(sender instanceof Player)) {
              sender.sendMessage(prefix + playerOnly);
              return true;
            }
            Player player = (Player)sender;
            // Moves the sender to the target. tphere below does the reverse and moves the target
            // to the sender.
            player.teleport(target.getLocation());
            sender.sendMessage(prefix + "You teleported to " + target.getName());
            return true;
          } else {
            sender.sendMessage(prefix + playerOffline);
            return true;
          }
        } else {
          sender.sendMessage(prefix + noPerms);
          return true;
        }
      }
      if(commandLabel.equalsIgnoreCase("tphere")) {
        if(sender.hasPermission("CrucialStuff.tphere")) {
          if(args.length < 1) {
            return false;
          }
          Player target = Bukkit.getPlayer(args[0]);
          if(target != null) {
            if(!(sender instanceof Player)) {
              sender.sendMessage(prefix + playerOnly);
              return true;
            }
            Player player = (Player)sender;
            target.teleport(player.getLocation());
            sender.sendMessage(prefix + "You teleported " + target.getName());
            return true;
          } else {
            sender.sendMessage(prefix + playerOffline);
            return true;
          }
        } else {
          sender.sendMessage(prefix + noPerms);
          return true;
        }
      }
      
      // No reply is sent. The sender is in the online list too and is teleported to the spot where
      // they already stand.
      if(commandLabel.equalsIgnoreCase("tpall")) {
        if(sender.hasPermission("CrucialStuff.tpall")) {
          if(!(sender instanceof Player)) {
            sender.sendMessage(prefix + playerOnly);
            return true;
          }
          Player p = (Player)sender;
          Player[] onlinePlayers = Bukkit.getServer().getOnlinePlayers();
          for (Player po : onlinePlayers) {
            po.teleport(p.getLocation());
          }
          if (onlinePlayers.length != 0) {
            return true;
          }
        } else {
          sender.sendMessage(prefix + noPerms);
          return true;
        }
      }
      
      // Same shape as feed: with no argument the sender is switched to creative, and with one
      // argument the named player is switched and both are told.
      if(commandLabel.equalsIgnoreCase("creative")) {
        if(sender.hasPermission("CrucialStuff.creative")) {
          if(args.length < 1) {
            if(!(sender instanceof Player)) {
              sender.sendMessage(prefix + "Specify a user please!");
              return true;
            }
            Player p = (Player)sender;
            p.setGameMode(GameMode.CREATIVE);
            sender.sendMessage(prefix + "Your gamemode was set to creative!");
            return true;
          } else {
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null) {
              target.setGameMode(GameMode.CREATIVE);
              sender.sendMessage(prefix + target.getName() + "'s gamemode was set to creative.");
              target.sendMessage(prefix + sender.getName() + " set your gamemode to creative.");
              return true;
            } else {
              sender.sendMessage(prefix + playerOffline);
              return true;
            }
          }
        } else {
          sender.sendMessage(prefix + noPerms);
        }
      }
      // Needs a name and an amount, and the amount must parse as an int. For example, /xp Steve 50
      // sets total experience to 50, while /xp Steve ten returns false so the usage is shown.
      if (commandLabel.equalsIgnoreCase("xp")) {
        if(sender.hasPermission("CrucialStuff.xp")) {
          if(args.length < 2) {
            return false;
          }
          Player target = Bukkit.getPlayer(args[0]);
          if(target == null) {
            sender.sendMessage(prefix + playerOffline);
            return true;
          }
          try {
            // setTotalExperience sets the total outright rather than adding to the current amount.
            target.setTotalExperience(Integer.parseInt(args[1]));
          } catch (NumberFormatException e) {
            return false;
          }
          sender.sendMessage(prefix + "XP set!");
          return true;
        }
      }
      // Mirrors creative with GameMode.SURVIVAL.
      if(commandLabel.equalsIgnoreCase("survival")) {
        if(sender.hasPermission("CrucialStuff.survival")) {
          if(args.length < 1) {
            if(!(sender instanceof Player)) {
              sender.sendMessage(prefix + "Specify a user please!");
              return true;
            }
            Player p = (Player)sender;
            p.setGameMode(GameMode.SURVIVAL);
            sender.sendMessage(prefix + "Your gamemode was set to survival!");
            return true;
          } else {
            Player target = Bukkit.getPlayer(args[0]);
            if(target != null) {
              target.setGameMode(GameMode.SURVIVAL);
              sender.sendMessage(prefix + target.getName() + "'s gamemode was set to survival.");
              target.sendMessage(prefix + sender.getName() + " set your gamemode to survival.");
              return true;
            } else {
              sender.sendMessage(prefix + playerOffline);
              return true;
            }
          }
        } else {
          sender.sendMessage(prefix + noPerms);
        }
      }
      // Runs for any player sender. Only the sender's own world has its storm cleared, yet the
      // broadcast reaches every online player.
      if(commandLabel.equalsIgnoreCase("sun")) {
        if(!(sender instanceof Player)) {
          sender.sendMessage(prefix + playerOnly);
          return true;
        }
        Player p = (Player)sender;
        p.getWorld().setStorm(false);
        Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + sender.getName() + " made the sun shine! :D");
        return true;
      }
    // Reached when no label matched, or when a matched block ended without returning. Returning
    // false makes Bukkit print the usage text.
    return false;
    
  }

}
