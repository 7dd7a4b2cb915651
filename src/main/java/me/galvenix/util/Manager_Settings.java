/*
 * Opens a shared settings menu when a player right-clicks a specifically named item, and handles
 * clicks inside that menu. The open handler refills all 27 slots each time and shows the fly and
 * double-jump state read from two static player lists. The three click handlers each recognise the
 * menu by its title and the clicked item by its type and display name, then update those lists.
 * Fly and double jump are kept exclusive: turning fly on adds the player to the double-jump-off
 * list, and turning double jump on removes them from the fly list.
 */
package me.galvenix.util;

import java.util.ArrayList;
import java.util.List;

import me.galvenix.lobbysystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Manager_Settings implements Listener {

    /**
     * The prefix is copied from Main.pf when the listener is constructed and is put before every
     * chat message sent here.
     */
    String pf = Main.pf;

    /**
     * The menu has 3 rows of 9 (27 slots). This single inventory is shared by all players, and its
     * title is the only thing the click handlers use to recognise it.
     */
    public static Inventory inv = Bukkit.createInventory(null, 3 * 9, "§8✥ §aEinstellungen §8✥");

    /**
     * Holds the players with flight enabled. It decides which feather is shown in slot 16, and
     * onFlyClick adds or removes players.
     */
    public static ArrayList<Player> fly = new ArrayList<>();
    // Players in this list have double jump switched off
    public static ArrayList<Player> doublejump = new ArrayList<>();


    @EventHandler
    public void onClick(PlayerInteractEvent e) {

        Player p = e.getPlayer();

        // The menu opens only on a right-click (in the air or on a block) with a non-air item
        // whose display name matches the settings item exactly.
        if (p.getItemInHand().getType() != null && (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && p.getItemInHand().getType() != Material.AIR && "§bEinstellungen §8✥ §7Rechtsklick".equals(p.getItemInHand().getItemMeta().getDisplayName()) && p.getItemInHand() != null) {


            // Both feathers carry this lore, but only the lobby.fly permission check in onFlyClick
            // actually restricts flight.
            List<String> onlyvip = new ArrayList<>();
            onlyvip.add("            §8« §bPremium-Zugriff §8»");
            onlyvip.add("§8« §b§l Exklusiv für Premium-Käufer §8»");

            ItemStack flyoff = new ItemStack(Material.FEATHER);
            ItemMeta flyoffmeta = flyoff.getItemMeta();
            flyoffmeta.setDisplayName("§r§lFly §8✥ §cDeaktiviert");
            flyoffmeta.setLore(onlyvip);
            flyoff.setItemMeta(flyoffmeta);

            ItemStack flyon = new ItemStack(Material.FEATHER);
            ItemMeta flyonmeta = flyon.getItemMeta();
            flyonmeta.setDisplayName("§r§lFly §8✥ §aAktiviert");
            flyonmeta.setLore(onlyvip);
            flyon.setItemMeta(flyonmeta);

            ItemStack doublejumpoff = new ItemStack(Material.FIREWORK);
            ItemMeta djoffmeta = doublejumpoff.getItemMeta();
            djoffmeta.setDisplayName("§r§lDoublejump §8✥ §cDeaktiviert");
            doublejumpoff.setItemMeta(djoffmeta);

            ItemStack doublejumpon = new ItemStack(Material.FIREWORK);
            ItemMeta djonmeta = doublejumpon.getItemMeta();
            djonmeta.setDisplayName("§r§lDoublejump §8✥ §aAktiviert");
            doublejumpon.setItemMeta(djonmeta);

            ItemStack gadets = new ItemStack(Material.ENDER_CHEST);
            ItemMeta gadetsmeta = gadets.getItemMeta();
            gadetsmeta.setDisplayName("§5§lGadets §8✥  §5§lExtras");
            gadets.setItemMeta(gadetsmeta);

            ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
            ItemMeta holdermeta = holder.getItemMeta();
            holdermeta.setDisplayName(" ");
            holder.setItemMeta(holdermeta);

            // Every slot from 0 to 26 gets the filler first, so whatever the previous player left
            // in the shared inventory is overwritten before the real buttons are placed.
            for (int o = 0; o != 3 * 9; o++) {
                inv.setItem(o, holder);
            }


            inv.setItem(10, gadets);


            if (fly.contains(p)) {
                inv.setItem(16, flyon);
            } else {
                inv.setItem(16, flyoff);
            }

            // Membership means double jump is off, so a player in the list sees the deactivated
            // firework.
            if (doublejump.contains(p)) {
                inv.setItem(13, doublejumpoff);
            } else {
                inv.setItem(13, doublejumpon);
            }

            p.openInventory(inv);
            p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);

            // Players who are not in the fly list are forced out of flight each time they open the
            // menu.
            if (!fly.contains(p)) {
                p.setAllowFlight(false);
                p.setFlying(false);
            }
        }
    }

    @EventHandler
    public void onFlyClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Every click in this menu is cancelled, whatever the slot, so no item can be taken out.
        if (e.getInventory().getName().equals("§8✥ §aEinstellungen §8✥")) {
            e.setCancelled(true);
        }
        // Because && binds tighter than ||, this matches a feather named as deactivated, or any
        // item carrying the activated name.
        if (e.getWhoClicked() != null && e.getInventory().getName().equals("§8✥ §aEinstellungen §8✥") && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && (e.getCurrentItem().getType() == Material.FEATHER && "§r§lFly §8✥ §cDeaktiviert".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null || "§r§lFly §8✥ §aAktiviert".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null && !e.getWhoClicked().equals(Material.AIR))) {

            // Without lobby.fly, the click is only cancelled and nothing changes.
            if (p.hasPermission("lobby.fly")) {
                if (!fly.contains(p)) {
                    fly.add(p);
                    p.setAllowFlight(true);
                    p.setFlying(true);
                    p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
                    p.closeInventory();
                    // Turning fly on also switches double jump off by adding the player to that
                    // list, and the player is told about it only if double jump was on before.
                    if (!doublejump.contains(p)) {
                        doublejump.add(p);
                        p.sendMessage(pf + "Der §r§lDoublejump §7wurde deaktiviert, da er nicht mit dem Flug-Modus fungiert.");
                    }
                } else if (fly.contains(p)) {
                    fly.remove(p);
                    p.setAllowFlight(false);
                    p.setFlying(false);
                    p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
                    p.closeInventory();
                }
            }
        }
    }

    @EventHandler
    public void onDJClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // This handler does not cancel the click itself; onFlyClick cancels every click in the
        // same menu.
        if (e.getWhoClicked() != null && e.getInventory().getName().equals("§8✥ §aEinstellungen §8✥") && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && (e.getCurrentItem().getType() == Material.FIREWORK && "§r§lDoublejump §8✥ §cDeaktiviert".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null || "§r§lDoublejump §8✥ §aAktiviert".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null && !e.getWhoClicked().equals(Material.AIR))) {

            // Adding the player here turns double jump off; removing them in the else branch turns
            // it back on.
            if (!doublejump.contains(p)) {
                doublejump.add(p);
                p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
                p.closeInventory();
            } else {
                doublejump.remove(p);
                p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
                p.closeInventory();
                // Turning double jump on removes the player from the fly list and stops their
                // flight.
                if (fly.contains(p)) {
                    fly.remove(p);
                    p.setFlying(false);
                    p.sendMessage(pf + "Der §r§lFlugmodus §7wurde deaktiviert, da er nicht mit dem Doublejump fungiert.");
                }
            }
        }
    }

    @EventHandler
    public void onGadetsClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // This matches the ender chest with the gadgets name, or any item named as coming soon,
        // and only sends a placeholder message.
        if (e.getWhoClicked() != null && e.getInventory().getName().equals("§8✥ §aEinstellungen §8✥") && e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && (e.getCurrentItem().getType() == Material.ENDER_CHEST && "§5§lGadets §8✥  §5§lExtras".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null || "§4§lComing Soon..".equals(e.getCurrentItem().getItemMeta().getDisplayName()) && e.getWhoClicked() != null && !e.getWhoClicked().equals(Material.AIR))) {
            p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);
            p.sendMessage(pf + "§cDie Gadets folgen noch...");
            p.closeInventory();
        }
    }
}
