/*
 * Lets a player hide or show all online players through a small hopper menu. A right click with
 * the toggle item, recognized only by its display name, builds and opens the five-slot menu. The
 * click handler finds that menu by its title, cancels the click and acts on the clicked material.
 * Redstone hides every online player from the clicker and emerald shows them again. Either choice
 * puts the opposite-state toggle into hotbar slot 3, so the next right click still opens the menu,
 * and updates the shared static hide list.
 */
package me.galvenix.util;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Manager_Hider implements Listener {

	/**
	 * Holds players who chose to hide others, each once.
	 */
	public static ArrayList<Player> hide = new ArrayList<Player>();

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The menu opens only on a right click while holding an item named as either toggle state,
		// Sichtbar or Unsichtbar; the click handler places these items in slot 3.
		if (p.getItemInHand().getType() != Material.AIR) { // Prepare to check
															// for Material
			if ((e.getAction().equals(Action.RIGHT_CLICK_AIR))
					|| (e.getAction().equals(Action.RIGHT_CLICK_BLOCK))) { // Check
																			// right
																			// click
				if ((p.getItemInHand().getType() != Material.AIR
						&& "§bSpieler Verstecken §8✥ §aSichtbar"
								.equals(p.getItemInHand().getItemMeta().getDisplayName())
						|| "§bSpieler Verstecken §8✥ §cUnsichtbar"
								.equals(p.getItemInHand().getItemMeta().getDisplayName()))) { // If
																						// right
																						// click
																						// & check
																						// if
																						// is
																						// the
																						// name
																						// equal
																						// to
																						// the
																						// item
					Inventory inv = Bukkit.createInventory(null,
							InventoryType.HOPPER, "§dSpieler §8✥ §dVerstecken");
					// hide
					ItemStack hide = new ItemStack(Material.REDSTONE);
					ItemMeta hidemeta = hide.getItemMeta();
					hidemeta.setDisplayName("§cSpieler §8✥  §cVerstecken");
					hide.setItemMeta(hidemeta);
					// show
					ItemStack show = new ItemStack(Material.EMERALD);
					ItemMeta showmeta = show.getItemMeta();
					showmeta.setDisplayName("§aSpieler §8✥  §aAnzeigen");
					show.setItemMeta(showmeta);
					// helper
					ItemStack middle = new ItemStack(Material.ENDER_CHEST);
					ItemMeta middlemeta = middle.getItemMeta();
					// The unsafe variant skips Bukkit's item-type and level checks for the
					// enchantment.
					middle.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
					middlemeta.setDisplayName("§bVersteck §8✥  §bMenü");
					middle.setItemMeta(middlemeta);
					// glasspane
					ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE,
							1, (short) 7);
					ItemMeta holdermeta = holder.getItemMeta();
					// A single-space name keeps the filler panes from showing their default item
					// name.
					holdermeta.setDisplayName(" ");
					holder.setItemMeta(holdermeta);
					// A hopper has five slots: hide at 0, show at 4, the ender chest at 2 and
					// filler at 1 and 3. Clicks on any slot but 0 and 4 only close the menu.
					inv.setItem(0, hide);
					inv.setItem(1, holder);
					inv.setItem(2, middle);
					inv.setItem(3, holder);
					inv.setItem(4, show);
					// open inventory
					p.openInventory(inv);
					p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
				}
			}
		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Matches by title alone, so any inventory with this exact name is handled here.
		if (e.getInventory().getName().equals("§dSpieler §8✥ §dVerstecken")) {
			// Cancelling stops items from being taken out of or moved into the menu.
			e.setCancelled(true);
			// redstone - hide players
			if ((e.getCurrentItem() != null) && (e.getCurrentItem().getType() != Material.AIR)
					&& (e.getCurrentItem().getType() == Material.REDSTONE)) {
				// Marks the clicker as hiding; the emerald branch removes it again.
				hide.add(p);
				for (Player all : Bukkit.getOnlinePlayers()) {
					p.hidePlayer(all);
					p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
					// Blindness lasts 30 ticks, which is 1.5 seconds at 20 ticks per second, at
					// amplifier 1, which is level II.
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
					ItemStack hide = new ItemStack(Material.RECORD_4);
					ItemMeta hidemeta = hide.getItemMeta();
					hidemeta.setDisplayName("§bSpieler Verstecken §8✥ §cUnsichtbar");
					hide.setItemMeta(hidemeta);
					// The swapped toggle's name still matches the right-click check, so the menu
					// can be reopened.
					p.getInventory().setItem(3, hide);
					p.closeInventory();
				}
			} else {
				// emerald - show players
				if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.EMERALD) {
					// The emerald action runs only when the held item has a display name;
					// otherwise the menu is simply closed below.
					if ((e.getWhoClicked() != null) && (!e.getWhoClicked().equals(Material.AIR)) && (p.getItemInHand().getItemMeta().getDisplayName() != null) && (p.getItemInHand() != null) && (!p.getItemInHand().equals(Material.AIR))) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							p.showPlayer(all);
							hide.remove(p);
							p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1,1);
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 1));
							ItemStack show = new ItemStack(Material.GREEN_RECORD);
							ItemMeta showmeta = show.getItemMeta();
							showmeta.setDisplayName("§bSpieler Verstecken §8✥ §aSichtbar");
							show.setItemMeta(showmeta);
							p.getInventory().setItem(3, show);
							p.closeInventory();
						}
						// Returns so the trailing close is skipped, because the loop has already
						// closed the menu.
						return;
					}
				}
				// Reached for glass, ender chest or empty-slot clicks, and when the emerald guard
				// fails.
				p.closeInventory();
			}
	}
	}
}
