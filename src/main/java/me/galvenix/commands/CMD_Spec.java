/*
 * Toggles vanish for players with the lobby.spec permission, using the shared static inSpec list
 * as the state. Turning it on hides the player from every online player, and turning it off shows
 * them again. Both directions play a level-up sound and apply a short blindness effect.
 */
package me.galvenix.commands;

import java.util.ArrayList;

import me.galvenix.lobbysystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CMD_Spec implements CommandExecutor{
	
	String pf = Main.pf;
	
	public static ArrayList<Player> inSpec = new ArrayList<>();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(command.getName().equalsIgnoreCase("spec")) {
			
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("lobby.spec")) {
				if(!inSpec.contains(p)) {
					inSpec.add(p);
					// 30 ticks is 1.5 seconds at 20 ticks per second; amplifier 1 is level II.
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					p.sendMessage(pf + "Du bist nun für alle Spieler §cUnsichtbar§7.");
					// The loop includes p itself, because getOnlinePlayers returns every online
					// player.
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.hidePlayer(p);
					}
				}else if(inSpec.contains(p)) {
					inSpec.remove(p);
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					p.sendMessage(pf + "Du bist nun für alle Spieler §aSichtbar§7.");
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.showPlayer(p);
					}
				}
			}
			else {
				p.sendMessage(pf + "§cDafür hast du keine Rechte");
			}
			
		}
		}
		
		
		return false;
	}

}
