/*
 * Cancels each achievement award event it receives, so no achievement is granted while this
 * listener is registered.
 */
package me.galvenix.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;

public class Event_Achievements implements Listener {

	@EventHandler
	public void onAchievements(PlayerAchievementAwardedEvent e) {
		e.setCancelled(true);
	}
}
