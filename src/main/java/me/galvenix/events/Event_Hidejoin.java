/*
 * When a player joins, hides online players according to three shared lists: hider members are
 * hidden in both directions, while spectators and silent-hub players are hidden only from the
 * newcomer.
 */
package me.galvenix.events;

import me.galvenix.commands.CMD_Spec;
import me.galvenix.util.Manager_Hider;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Event_Hidejoin implements Listener {

	@EventHandler
	public void onHideJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
			for (Player all : Bukkit.getOnlinePlayers()) {
				// The checks run in this order, so a player in several lists gets only the hider
				// treatment, which already covers the newcomer's view.
				if (Manager_Hider.hide.contains(all)) {
					p.hidePlayer(all);
					all.hidePlayer(p);
				}else if(CMD_Spec.inSpec.contains(all)) {
					p.hidePlayer(all);
				}else if (Event_Silenthub.slhub.contains(all)) {
					p.hidePlayer(all);
				}
			}
		
		
	}
	
}
