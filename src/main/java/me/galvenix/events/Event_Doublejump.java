package me.galvenix.events;

import me.galvenix.util.Manager_Settings;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class Event_Doublejump implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Standing on a block, a player with double jump may fly, so that a double tap of jump
		// raises PlayerToggleFlightEvent; set only once, as each call sends a packet.
		if(!p.getAllowFlight() && p.getGameMode() != GameMode.CREATIVE && !Manager_Settings.fly.contains(p) && !Manager_Settings.doublejump.contains(p)
				&& p.getLocation().subtract(0, 1, 0).getBlock().getType() != Material.AIR) {
			p.setAllowFlight(true);
		}
	}

	@EventHandler
	public void onToggleFlight(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		// Creative players (build mode) and players in the fly list fly as before.
		if(p.getGameMode() != GameMode.CREATIVE && !Manager_Settings.fly.contains(p)) {
			e.setCancelled(true);
			// Allow-flight is taken away so the player cannot jump again in mid-air. onMove gives
			// it back once they stand on a block.
			p.setAllowFlight(false);
			p.setFlying(false);
			// Players in the doublejump list switched double jump off.
			if(!Manager_Settings.doublejump.contains(p)) {
				// The look direction is a unit vector, so the launch is 1.5 blocks/tick along it
				// with the vertical speed fixed at 1. A level look gives horizontal 1.5 and
				// vertical 1.
				p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
				p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 1, 1);
			}
		}
	}
}
