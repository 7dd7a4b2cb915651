/*
 * Toggles build mode for players with the lobby.build permission. The first call adds the player
 * to the shared static build list, empties their inventory and switches them to creative. The next
 * call removes them and switches them to survival.
 */
package me.galvenix.commands;

import java.util.ArrayList;

import me.galvenix.lobbysystem.Main;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Build implements CommandExecutor{
	
	String pf = Main.pf;
	
	public static ArrayList<Player> build = new ArrayList<>();
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
		
			if(p.hasPermission("lobby.build")) {
				
				// Membership in this list, not the player's current game mode, decides which
				// branch runs.
				if(!build.contains(p)) {
					build.add(p);
					p.sendMessage(pf + "Build-Mode für §3" + p.getName() + " §7aktiviert§7.");
					p.getInventory().clear();
					p.setGameMode(GameMode.CREATIVE);
				}else {
					build.remove(p);
					p.sendMessage(pf + "Build-Mode für §3" + p.getName() + " §7deaktiviert §7.");
					p.setGameMode(GameMode.SURVIVAL);
				}	
			}
		
		}
		return false;
	}

}
