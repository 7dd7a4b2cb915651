/*
 * On join, clears the player's inventory, plays a sound, blinds them briefly and prints a welcome
 * box with the forum and Teamspeak strings that Main loads from the config. It also removes the
 * join broadcast.
 */
package me.galvenix.events;

import me.galvenix.lobbysystem.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Event_Join implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		
		p.getInventory().clear();   
		
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 10, 10);
		// Duration is in ticks, so 30 ticks is 1.5 seconds at 20 ticks per second; amplifier 10
		// means effect level 11.
		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 10));
		
		p.sendMessage("");
		p.sendMessage("§r§l§m-------------------------------");
		p.sendMessage("    §7Willkommen §8 «●» §7" + p.getName());
		p.sendMessage("");
		p.sendMessage("    §cForum       §8«●»   §3" + Main.Forum);
		p.sendMessage("    §eTeamspeak³  §8«●» §3" +Main.Teamspeak);
		p.sendMessage("§r§l§m-------------------------------");
		p.sendMessage("");
		
		// A null join message suppresses the broadcast entirely.
		e.setJoinMessage(null);
	}
	

}
