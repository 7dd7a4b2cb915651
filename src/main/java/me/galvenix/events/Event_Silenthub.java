/*
 * Toggles a silent hub mode through a named item held in the hand. With the lobby.silenthub
 * permission, right-clicking the item named as deactivated adds the player to slhub, hides them
 * and all others from each other, and puts the activated TNT in slot 0. Right-clicking the
 * activated TNT reverses this and shows players again where the other lists allow. Event_Hidejoin
 * reads slhub so that joining players cannot see members. Both branches recognise the item only by
 * its exact display name, so the names checked and the names set on the replacement items must
 * stay identical.
 */
package me.galvenix.events;

import java.util.ArrayList;

import me.galvenix.commands.CMD_Spec;
import me.galvenix.lobbysystem.Main;
import me.galvenix.util.Manager_Hider;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Event_Silenthub implements Listener{
	
	/**
	 * Players currently in the silent hub, shared static state also read by Event_Hidejoin; as an
	 * ArrayList, contains and remove scan it linearly.
	 */
	public static ArrayList<Player> slhub = new ArrayList<Player>();
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		String pf = Main.pf;
		Player p = e.getPlayer();
		
		// Skips empty hands before the item meta is read.
		if(e.getPlayer().getItemInHand().getType() != null && !e.getPlayer().getItemInHand().getType().equals(Material.AIR)) {
			if(p.hasPermission("lobby.silenthub")) {
				// The deactivated item is matched by display name alone, whatever its material,
				// while the activated branch below also requires TNT.
				if("§cSilenthub §8✥ §4Deaktiviert".equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
					if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
						// Guards against entering twice, so clicking the deactivated item while
						// already inside does nothing.
						if(!slhub.contains(p)) {
							slhub.add(p);
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 10));
							p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
							
							p.sendMessage(pf + "§eDu hast die Silenthub betreten. Hier bist du völlig ungestört.");
							
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.hidePlayer(p);
								p.hidePlayer(all);
								
								 // The replacement item is rebuilt and written to slot 0 on each
								 // loop pass, whatever slot the player clicked from; the passes
								 // after the first give the same result.
								 ItemStack slhubon = new ItemStack(Material.TNT);
							      ItemMeta slhubonmeta = slhubon.getItemMeta();
							      slhubonmeta.setDisplayName("§cSilenthub §8✥ §aAktiviert");
							      slhubon.setItemMeta(slhubonmeta);
							      
							      p.getInventory().setItem(0, slhubon);
							}
							
							
						}
					}
				}else if(e.getPlayer().getItemInHand().getType().equals(Material.TNT) && "§cSilenthub §8✥ §aAktiviert".equals(e.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
					if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
						if(e.getPlayer().getItemInHand().getType() != Material.AIR) {
							if(e.getAction() != null) {
								if(slhub.contains(p)) {
									slhub.remove(p);
									p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 30, 10));
									p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
									
									p.sendMessage(pf + "§eDu bist nun wieder in der Normalen Lobby.");
									
									// Shows every online player again in both directions, undoing
									// the hide done on entry, except where the silent hub, /spec or
									// the player hider still hides them.
									for (Player all : Bukkit.getOnlinePlayers()) {
										// Example: if another player A is only in the hider list,
										// this check fails, so A still cannot see the leaver,
										// while the next check still lets the leaver see A.
										if(!slhub.contains(all) && !Manager_Hider.hide.contains(all) && !CMD_Spec.inSpec.contains(p)) {
											all.showPlayer(p);
										}
										if(!slhub.contains(all) && !CMD_Spec.inSpec.contains(all) && !Manager_Hider.hide.contains(p)) {
											p.showPlayer(all);
										}
										
										 ItemStack slhuboff = new ItemStack(Material.TNT);
									      ItemMeta slhuboffmeta = slhuboff.getItemMeta();
									      slhuboffmeta.setDisplayName("§cSilenthub §8✥ §4Deaktiviert");
									      slhuboff.setItemMeta(slhuboffmeta);
									      
									      p.getInventory().setItem(0, slhuboff);
									    }
									
								}
							}
						}
						}
				}
			
			
			}
		}
	}
}
