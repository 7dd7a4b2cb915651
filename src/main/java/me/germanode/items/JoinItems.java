/*
 * Fills five hotbar slots of each joining player: fixed items at slots 0, 3, 4 and 5, and at slot
 * 8 an item whose material and name are read from OwnItem.yml on every join. The item helper
 * builds each stack and sets its display name.
 */
package me.germanode.items;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives the lobby hotbar on join; each name is the one its handler compares.
 */
public class JoinItems implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The path is relative to the server's working directory, and the file is read again on
		// each join, so edits to it apply to the next player who joins.
		File file = new File("plugins//LobbySystem//OwnItem.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		Player p = e.getPlayer();
		p.getInventory().setItem(0, item(Material.TNT, "§cSilenthub §8✥ §4Deaktiviert"));
		p.getInventory().setItem(3, item(Material.GREEN_RECORD, "§bSpieler Verstecken §8✥ §aSichtbar"));
		p.getInventory().setItem(4, item(Material.COMPASS, "§bNavigator §8✥ §7Rechtsklick"));
		p.getInventory().setItem(5, item(Material.REDSTONE_COMPARATOR, "§bEinstellungen §8✥ §7Rechtsklick"));
		// ItemID is looked up by material name with Material.getMaterial, and each '&' in Name
		// becomes the '§' colour prefix, so '&6Item' shows as '§6Item'.
		p.getInventory().setItem(8, item(Material.getMaterial(cfg.getString("OwnItem.ItemID")), cfg.getString("OwnItem.Name").replace("&", "§")));
	}

	private ItemStack item(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
