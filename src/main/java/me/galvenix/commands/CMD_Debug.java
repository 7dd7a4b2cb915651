/*
 * Sends a fixed greeting, prefixed by Main.pf, to any player who runs the command named debug;
 * other senders get nothing, and the method always returns false.
 */
package me.galvenix.commands;

import me.galvenix.lobbysystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Debug implements CommandExecutor {
	
	String pf = Main.pf;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("lobby.admin")) {
				
				
			}
			if(command.getName().equalsIgnoreCase("debug")) {
					p.sendMessage(pf + "Hallo");
			}
			
		}
		return false;
	}

}
