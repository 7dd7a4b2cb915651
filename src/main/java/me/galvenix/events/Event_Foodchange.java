/*
 * Cancels every food level change, so players' hunger stays where it is while this listener is
 * registered.
 */
package me.galvenix.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Event_Foodchange implements Listener {

	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}
}
