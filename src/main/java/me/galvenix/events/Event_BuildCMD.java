/*
 * Cancels every block break and block place event whose player is not in CMD_Build.build; both
 * handlers apply the same membership check to the event's player.
 */
package me.galvenix.events;

import me.galvenix.commands.CMD_Build;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Event_BuildCMD implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Only players in build mode (CMD_Build.build) may change the lobby.
		if(!CMD_Build.build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if(!CMD_Build.build.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
