/*
 * Plugin entry point: on enable it stores its own instance, writes config defaults, copies the
 * prefix and link strings into static fields, then registers sixteen listeners and four command
 * executors. The static fields are shared state read by other classes such as Event_Join and
 * Event_Silenthub, so they hold usable values only after onEnable has run processData. On disable
 * it kicks every online player with a reload message.
 */
package me.galvenix.lobbysystem;

import java.io.File;

import me.galvenix.commands.CMD_Build;
import me.galvenix.commands.CMD_Debug;
import me.galvenix.commands.CMD_SetLocations;
import me.galvenix.commands.CMD_Spec;
import me.galvenix.events.Event_Achievements;
import me.galvenix.events.Event_BuildCMD;
import me.galvenix.events.Event_Disconect;
import me.galvenix.events.Event_Doublejump;
import me.galvenix.events.Event_Foodchange;
import me.galvenix.events.Event_Hidejoin;
import me.galvenix.events.Event_Join;
import me.galvenix.events.Event_Silenthub;
import me.galvenix.events.Event_Timechange;
import me.galvenix.events.Event_Weatherchange;
import me.galvenix.util.Manager_GUI;
import me.galvenix.util.Manager_Hider;
import me.galvenix.util.Manager_Navigator;
import me.galvenix.util.Manager_OwnItem;
import me.galvenix.util.Manager_Settings;
import me.germanode.items.JoinItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {





	/**
	 * Einige Daten
	 */

	public static String pf;
	/**
	 * Config values whose & colour codes have already been turned into §; processData sets them.
	 */
	public static String Forum;
	public static String Teamspeak;
	/**
	 * Set first in onEnable, so getInstance works for code that runs during the rest of startup.
	 */
	public static Plugin plugin;



	@Override
	public void onEnable() {
		plugin = this;
		// The config must be loaded and given defaults before processData reads it; otherwise
		// getString could return null and replace would throw.
		registerConfig();
		processData();
		// Reads pf, so this must come after processData.
		Bukkit.getConsoleSender().sendMessage(pf + "§aAktiviert");
		Manager_Navigator.registerNavigator();
		PluginManager pm = Bukkit.getPluginManager();
		
	         pm.registerEvents(new Manager_Hider(), this);
		     pm.registerEvents(new Manager_GUI(), this);
		     pm.registerEvents(new Manager_Settings(),  this);
		     pm.registerEvents(new Manager_OwnItem(),  this);
		     pm.registerEvents(new Manager_Navigator(), this);
		     pm.registerEvents(new Event_Join(), this);
		     pm.registerEvents(new Event_BuildCMD(), this);
		     pm.registerEvents(new JoinItems(), this);
		     pm.registerEvents(new Event_Disconect(), this);
		     pm.registerEvents(new Event_Doublejump(), this);
		     pm.registerEvents(new Event_Hidejoin(), this);
		     pm.registerEvents(new Event_Foodchange(), this);
		     pm.registerEvents(new Event_Timechange(), this);
		     pm.registerEvents(new Event_Achievements(), this);
		     pm.registerEvents(new Event_Weatherchange(), this);
		     pm.registerEvents(new Event_Silenthub(), this);
		     
		     // getCommand returns null for a command not declared in plugin.yml, which would make
		     // setExecutor throw here.
		     getCommand("debug").setExecutor(new CMD_Debug());
		     getCommand("build").setExecutor(new CMD_Build());
		     getCommand("setloc").setExecutor(new CMD_SetLocations());
		     getCommand("spec").setExecutor(new CMD_Spec());
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(pf + "§cDeaktiviert");
		// Each online player is kicked with a reload reason; the \n splits the kick text onto two
		// lines.
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.kickPlayer("§8« §7Du wurdest von der §3Lobby §7Gekickt §8» \n §7Grund: §cLobby-Reload");
		}
		}
	
	
	
	
	/**
	 * Registriere die Config
	 */
	public void registerConfig() {
		this.reloadConfig();
		this.getConfig().options().header("-_-_-_-_-_ LOBBYSYSTEM KONFIGURATION -_-_-_-_-_ ");
		this.getConfig().addDefault("Prefix", "&7| &eLobby &8> &7 ");
		this.getConfig().addDefault("Forum", "&3MeinForum.de");
		this.getConfig().addDefault("Teamspeak", "&3MeinTeamspeak.de");
		// copyDefaults writes the three defaults into the saved file only for keys it lacks,
		// leaving existing values untouched.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// The bundled OwnItem.yml is copied only when no file exists yet, so edits on disk are
		// kept.
		if(!new File(this.getDataFolder(), "OwnItem.yml").exists()) {
			this.saveResource("OwnItem.yml", false);
		}
	}
	
	public void processData() {
		// Example: the default prefix "&7| &eLobby &8> &7 " becomes "§7| §eLobby §8> §7 ". Every &
		// is replaced, including one meant as plain text.
		pf = this.getConfig().getString("Prefix").replace("&", "§");
		Forum = this.getConfig().getString("Forum").replace("&", "§");
		Teamspeak = this.getConfig().getString("Teamspeak").replace("&", "§");
		}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static Plugin getInstance() {
		return Main.plugin;
	}
	
	
}
