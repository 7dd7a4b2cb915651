/*
 * Builds a 45-slot navigator menu from Navigator.yml and turns clicks on its entries into
 * teleports to locations read from Config_Locations.cfgloc. registerNavigator fills missing keys
 * in the shared static cfg and writes them back. onClick opens the menu when a player right-clicks
 * with the named compass. Nine InventoryClickEvent handlers each test the menu title and one
 * entry's configured name. Menu items and click handlers are linked only through these strings: an
 * entry is found by its display name, not by its slot, so the title and names must match exactly
 * on both sides.
 */
package me.galvenix.util;

import java.io.File;
import java.io.IOException;

import me.galvenix.lobbysystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Every handler here is static and reads the one static cfg, so all players see the same loaded
 * navigator settings.
 */
public class Manager_Navigator implements Listener{
	
	public static String pf = Main.pf;
	/**
	 * Applied after each teleport and reused for every player. The duration is in server ticks, so
	 * 25 ticks is 1.25 seconds at 20 ticks per second. Amplifier 10 shows in game as level 11.
	 */
	public static PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION , 25 , 10);
	public static File file = new File("plugins//LobbySystem//Navigator.yml");
	/**
	 * Loaded once when the class is initialised. A missing file gives an empty configuration,
	 * which registerNavigator then fills with defaults. Nothing in this class reloads it, so edits
	 * made on disk while the server runs are not seen here.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	
	/**
	 * Must run before any menu is opened, because onClick reads every ItemID and Name key and
	 * those keys only exist after this call. addDefault alone changes no stored value.
	 * copyDefaults(true) copies each default whose key is absent, so values already in the file
	 * are kept.
	 */
	public static void registerNavigator(){
		cfg.options().header("-.-.-.-.-.-NAVIGATOR-.-.-.-.-.-");
		// ItemID values are resolved with Material.getMaterial, so each must be an exact Material
		// constant name, like these defaults.
		cfg.addDefault("Navigator.Spawn.ItemID", "EYE_OF_ENDER");
		// Names use & for colour codes. Every reader swaps & for § before displaying or comparing
		// them.
		cfg.addDefault("Navigator.Spawn.Name", "&3&lSpawn");
		cfg.addDefault("Navigator.MitteOben.ItemID", "DIAMOND_BOOTS");
		cfg.addDefault("Navigator.MitteOben.Name", "&5&lJump 'n Run");
		cfg.addDefault("Navigator.MitteUnten.ItemID", "EMERALD");
		cfg.addDefault("Navigator.MitteUnten.Name", "&c&lCommunity");
		// One through Six share the same default name. Because clicks are matched by name, a click
		// on any of these six entries satisfies the name test in all six One to Six handlers.
		cfg.addDefault("Navigator.One.ItemID", "BARRIER");
		cfg.addDefault("Navigator.One.Name", "&4&lComing Soon...");
		cfg.addDefault("Navigator.Two.ItemID", "BARRIER");
		cfg.addDefault("Navigator.Two.Name", "&4&lComing Soon...");
		cfg.addDefault("Navigator.Three.ItemID", "BARRIER");
		cfg.addDefault("Navigator.Three.Name", "&4&lComing Soon...");
		cfg.addDefault("Navigator.Four.ItemID", "BARRIER");
		cfg.addDefault("Navigator.Four.Name", "&4&lComing Soon...");
		cfg.addDefault("Navigator.Five.ItemID", "BARRIER");
		cfg.addDefault("Navigator.Five.Name", "&4&lComing Soon...");
		cfg.addDefault("Navigator.Six.ItemID", "BARRIER");
		cfg.addDefault("Navigator.Six.Name", "&4&lComing Soon...");
		
		//Nicht verändern
		cfg.options().copyDefaults(true);
		// Saving writes the header and any newly copied defaults into the file. A failed save is
		// only printed, and the defaults stay in memory for this run.
		try {
			cfg.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();		}
	}
	
	/**
	 * Opens the navigator when a player right-clicks, in the air or on a block, while holding a
	 * compass whose display name is exactly the shown string. Any other interaction passes through
	 * unchanged, and the event itself is never cancelled.
	 */
	@EventHandler
	public static void onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		// Created on every interact event, even when the menu is not opened. Its title is the key
		// that all nine click handlers compare against, so changing it here means changing it in
		// each of them.
		final Inventory inv = Bukkit.createInventory(null, 45 , "§bNavigator §8✥ §bSpielmodis");

		
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if(p.getItemInHand().getType() == Material.COMPASS && p.getItemInHand().getType() != Material.AIR)
			{
				// With the literal on the left, a null display name simply compares false.
				if("§bNavigator §8✥ §7Rechtsklick".equals(p.getItemInHand().getItemMeta().getDisplayName()) && p.getItemInHand() != null)
				{
					
					// Each entry repeats four steps: resolve the Material by name, take its meta,
					// set the &-translated display name, and store the meta back. The item only
					// keeps the name once setItemMeta is called.
					ItemStack spawn = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Spawn.ItemID").replace("&", "§")));
					ItemMeta spawnmeta = spawn.getItemMeta();
					spawnmeta.setDisplayName(cfg.getString("Navigator.Spawn.Name").replace("&", "§"));
					spawn.setItemMeta(spawnmeta);
					
					ItemStack jumpnrun = new ItemStack(Material.getMaterial(cfg.getString("Navigator.MitteOben.ItemID").replace("&", "§")));
					ItemMeta jumpnrunmeta = jumpnrun.getItemMeta();
					jumpnrunmeta.setDisplayName(cfg.getString("Navigator.MitteOben.Name").replace("&", "§"));
					jumpnrun.setItemMeta(jumpnrunmeta);
					ItemStack community = new ItemStack(Material.getMaterial(cfg.getString("Navigator.MitteUnten.ItemID").replace("&", "§")));
					ItemMeta cunitymeta = community.getItemMeta();
					cunitymeta.setDisplayName(cfg.getString("Navigator.MitteUnten.Name").replace("&", "§"));
					community.setItemMeta(cunitymeta);
					ItemStack one = new ItemStack(Material.getMaterial(cfg.getString("Navigator.One.ItemID").replace("&", "§")));
					ItemMeta onem = one.getItemMeta();
					onem.setDisplayName(cfg.getString("Navigator.One.Name").replace("&", "§"));
					one.setItemMeta(onem);
					ItemStack two = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Two.ItemID").replace("&", "§")));
					ItemMeta twom = two.getItemMeta();
					twom.setDisplayName(cfg.getString("Navigator.Two.Name").replace("&", "§"));
					two.setItemMeta(twom);
					ItemStack three = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Three.ItemID").replace("&", "§")));
					ItemMeta threem = three.getItemMeta();
					threem.setDisplayName(cfg.getString("Navigator.Three.Name").replace("&", "§"));
					three.setItemMeta(threem);
					ItemStack four = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Four.ItemID").replace("&", "§")));
					ItemMeta fourm = four.getItemMeta();
					fourm.setDisplayName(cfg.getString("Navigator.Four.Name").replace("&", "§"));
					four.setItemMeta(fourm);
					ItemStack five = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Five.ItemID").replace("&", "§")));
					ItemMeta fivem = five.getItemMeta();
					fivem.setDisplayName(cfg.getString("Navigator.Five.Name").replace("&", "§"));
					five.setItemMeta(fivem);
					ItemStack six = new ItemStack(Material.getMaterial(cfg.getString("Navigator.Six.ItemID").replace("&", "§")));
					ItemMeta sixm = six.getItemMeta();
					sixm.setDisplayName(cfg.getString("Navigator.Six.Name").replace("&", "§"));
					six.setItemMeta(sixm);

					
					// Filler pane with durability value 7 and a single-space name, so hovering
					// over a filler shows no visible title.
					ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE , 1 , (short) 7);
					ItemMeta holdermeta = holder.getItemMeta();
					holdermeta.setDisplayName(" ");
					holder.setItemMeta(holdermeta);
					
					// o runs from 0 through 44 and fills all 45 slots. The nine entries below
					// overwrite their slots afterwards, so this fill must come first.
					for(int o = 0 ; o != 45 ;o++){
						inv.setItem(o, holder);
					}
					
					// Slots count row by row, nine per row, so slot = row * 9 + column. 13, 22 and
					// 31 are column 4 of rows 1, 2 and 3, forming a line down the middle. 11, 15,
					// 19, 25, 29 and 33 sit around that line; for example, 25 = 2 * 9 + 7.
					inv.setItem(31, community);
					inv.setItem(13, jumpnrun);
					inv.setItem(22, spawn);
					inv.setItem(11, one);
					inv.setItem(19, two);
					inv.setItem(15, three);
					inv.setItem(25, four);
					inv.setItem(29, five);
					inv.setItem(33, six);
					
					
					// The sound and the menu only happen when every check above passed. The return
					// ends the handler there.
					p.playSound(p.getLocation(), Sound.ITEM_PICKUP, 1.0f, 1.0f);
					p.openInventory(inv);			
					return;				
				}
			}
		}
	}
	
	
	/**
	 * Cancels every click inside the navigator menu, whatever was clicked, so fillers and entries
	 * cannot be taken or moved. The other eight handlers never cancel the event themselves and
	 * depend on this one to do it.
	 */
	@EventHandler
	public static void onSpawnClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		
		// The title is the only thing that marks an inventory as the navigator. Any other
		// inventory opened with the same title is handled the same way.
		if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
		{
			e.setCancelled(true);
			if(e.getWhoClicked() != null)
			{
				// hasItemMeta is checked before getItemMeta, so empty slots and items without meta
				// are skipped. The &-translated Spawn name must equal the clicked item's display
				// name exactly.
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Spawn.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
				{
					if(!e.getWhoClicked().getType().equals(Material.AIR))
					{
						//Das machen wenn spawn geklickt wird.(z.B Teleportieren)
						p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
						// multiply(0) zeroes the look direction, leaving only the added (0, 0.8,
						// 0), so the launch above points straight up before the teleport.
						// Bukkit.getWorld returns null for a world name that is not loaded.
						World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Spawn.World"));
						// getDouble returns 0 for a missing key, so an unset spawn falls back to
						// coordinates 0, 0, 0.
						double X = Config_Locations.cfgloc.getDouble("Spawn.X");
						double Y = Config_Locations.cfgloc.getDouble("Spawn.Y");
						double Z = Config_Locations.cfgloc.getDouble("Spawn.Z");
						// Yaw and pitch are stored as doubles and narrowed to float, which
						// Location requires.
						float Yaw = (float) Config_Locations.cfgloc.getDouble("Spawn.Yaw");
						float Pitch = (float) Config_Locations.cfgloc.getDouble("Spawn.Pitch");
						Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
						p.teleport(loc);
						p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
						p.closeInventory();
						// Health is set to 2.0 after the teleport, and the regen effect added next
						// then starts healing from there.
						p.setHealth(2.0);
						p.addPotionEffect(regen);
					}
				}
			}

		}
	}
	
	/**
	 * Handles the slot 11 entry and reads the One keys in both configs. It relies on onSpawnClick
	 * to cancel the click.
	 */
	@EventHandler
	public static void onOneClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getWhoClicked() != null)
		{
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					// With the default names, this test also passes for clicks on slots 19, 15,
					// 25, 29 and 33. Each matching handler then teleports the player in turn for
					// that one click.
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.One.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn einer geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							// Location keys sit under One in Config_Locations.cfgloc, the same
							// prefix as this entry's keys in Navigator.yml.
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("One.World"));
							double X = Config_Locations.cfgloc.getDouble("One.X");
							double Y = Config_Locations.cfgloc.getDouble("One.Y");
							double Z = Config_Locations.cfgloc.getDouble("One.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("One.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("One.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}
	
	/**
	 * Handles the slot 19 entry with the same steps as onOneClick, using the Two keys.
	 */
	@EventHandler
	public static void onTwoClick(InventoryClickEvent e)
	{
		if(e.getWhoClicked()!= null)
		{
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Two.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn zwei geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							// Two.World must name a loaded world, or the Location gets a null
							// world.
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Two.World"));
							double X = Config_Locations.cfgloc.getDouble("Two.X");
							double Y = Config_Locations.cfgloc.getDouble("Two.Y");
							double Z = Config_Locations.cfgloc.getDouble("Two.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("Two.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("Two.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}
	
	/**
	 * Slot 15 entry. It uses the location keys under Three.
	 */
	@EventHandler
	public static void onThreeClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getWhoClicked() != null)
		{
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					// Matching is by name only, so moving this item to another slot needs no
					// change here.
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Three.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn drei geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Three.World"));
							double X = Config_Locations.cfgloc.getDouble("Three.X");
							double Y = Config_Locations.cfgloc.getDouble("Three.Y");
							double Z = Config_Locations.cfgloc.getDouble("Three.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("Three.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("Three.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}
	
	/**
	 * Slot 25 entry. It uses the location keys under Four.
	 */
	@EventHandler
	public static void onFourClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getWhoClicked() != null)
		{
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					// The cast to Player above runs before any null test, so the clicker is
					// assumed to be a Player whenever this handler runs.
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Four.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn vier geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Four.World"));
							double X = Config_Locations.cfgloc.getDouble("Four.X");
							double Y = Config_Locations.cfgloc.getDouble("Four.Y");
							double Z = Config_Locations.cfgloc.getDouble("Four.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("Four.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("Four.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}
	

	/**
	 * Handles the slot 29 entry with the same steps as onOneClick, using the Five keys.
	 */
	@EventHandler
	public static void onFiveClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getWhoClicked() != null)
		{
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Five.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn fünf geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Five.World"));
							double X = Config_Locations.cfgloc.getDouble("Five.X");
							double Y = Config_Locations.cfgloc.getDouble("Five.Y");
							double Z = Config_Locations.cfgloc.getDouble("Five.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("Five.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("Five.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}
	
	/**
	 * Handles the slot 33 entry with the same steps as onOneClick, using the Six keys.
	 */
	@EventHandler
	public static void onSixClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getWhoClicked() != null)
		{
			if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
			{
				if(e.getWhoClicked() != null)
				{
					if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.Six.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
					{
						if(!e.getWhoClicked().getType().equals(Material.AIR))
						{
							//Das machen wenn sechs geklickt wird.(z.B Teleportieren)
							p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
							World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("Six.World"));
							double X = Config_Locations.cfgloc.getDouble("Six.X");
							double Y = Config_Locations.cfgloc.getDouble("Six.Y");
							double Z = Config_Locations.cfgloc.getDouble("Six.Z");
							float Yaw = (float) Config_Locations.cfgloc.getDouble("Six.Yaw");
							float Pitch = (float) Config_Locations.cfgloc.getDouble("Six.Pitch");
							Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
							p.teleport(loc);
							p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
							p.closeInventory();
							p.setHealth(2.0);
							p.addPotionEffect(regen);
						}
					}
	
				}
			}
		}
	}

	/**
	 * Handles slot 31, the bottom of the middle column, using the MitteUnten keys. Like
	 * onSpawnClick, it tests the title before anything else.
	 */
	@EventHandler
	public static void onMitteUnten(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
		{
			if(e.getWhoClicked() != null)
			{
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.MitteUnten.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
				{
					if(!e.getWhoClicked().getType().equals(Material.AIR))
					{
						//Das machen wenn unten-mitte geklickt wird.(z.B Teleportieren)
						p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
						World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("MitteUnten.World"));
						double X = Config_Locations.cfgloc.getDouble("MitteUnten.X");
						double Y = Config_Locations.cfgloc.getDouble("MitteUnten.Y");
						double Z = Config_Locations.cfgloc.getDouble("MitteUnten.Z");
						float Yaw = (float) Config_Locations.cfgloc.getDouble("MitteUnten.Yaw");
						float Pitch = (float) Config_Locations.cfgloc.getDouble("MitteUnten.Pitch");
						Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
						p.teleport(loc);
						p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
						p.closeInventory();
						p.setHealth(2.0);
						p.addPotionEffect(regen);
					}
				}

			}
		}
	}
	
	/**
	 * Handles slot 13, the top of the middle column, using the MitteOben keys.
	 */
	@EventHandler
	public static void onMitteOben(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equals("§bNavigator §8✥ §bSpielmodis"))
		{
			if(e.getWhoClicked() != null)
			{
				if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && cfg.getString("Navigator.MitteOben.Name").replace("&", "§").equals(e.getCurrentItem().getItemMeta().getDisplayName()))
				{
					if(!e.getWhoClicked().getType().equals(Material.AIR))
					{
						//Das machen wenn Oben-mitte geklickt wird.(z.B Teleportieren)
						p.setVelocity(p.getLocation().getDirection().multiply(0).add(new Vector(0, 0.8, 0)));
						World World = Bukkit.getWorld(Config_Locations.cfgloc.getString("MitteOben.World"));
						double X = Config_Locations.cfgloc.getDouble("MitteOben.X");
						double Y = Config_Locations.cfgloc.getDouble("MitteOben.Y");
						double Z = Config_Locations.cfgloc.getDouble("MitteOben.Z");
						float Yaw = (float) Config_Locations.cfgloc.getDouble("MitteOben.Yaw");
						float Pitch = (float) Config_Locations.cfgloc.getDouble("MitteOben.Pitch");
						Location loc = new Location(World, X, Y, Z, Yaw, Pitch);
						p.teleport(loc);
						p.playSound(p.getLocation(), Sound.HURT_FLESH, 1.0f, 1.0f);
						p.closeInventory();
						p.setHealth(2.0);
						p.addPotionEffect(regen);
					}
				}

			}
		}
	}
	
}
