/*
 * Runs a configured command when a player right-clicks while holding an item whose display name
 * matches OwnItem.Name in OwnItem.yml. It only does so if the player has the permission given by
 * OwnItem.Permission. The name, permission and command all come from that one file.
 */
package me.galvenix.util;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Manager_OwnItem implements Listener{
	
	@EventHandler
	public void onClick(PlayerInteractEvent e)
	{
		// Read from disk on every interact event, so edits to the file apply on the next click.
		File file = new File("plugins//LobbySystem//OwnItem.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		final Player p = e.getPlayer();
		if(p.getItemInHand().getType() != Material.AIR)
		{
			if(e.getAction() != null)
			{
				if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
				{
					if(cfg.getString("OwnItem.Name").replace("&", "§").equals(p.getItemInHand().getItemMeta().getDisplayName()))
					{
						if(p.hasPermission(cfg.getString("OwnItem.Permission")))
						{
							p.performCommand(cfg.getString("OwnItem.Command"));
						}
					}
				}
			}
		}
	}

}
