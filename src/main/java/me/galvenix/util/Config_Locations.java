/*
 * Loads plugins/LobbySystem/locations.yml once, at class initialization, into a shared static YAML
 * configuration.
 */
package me.galvenix.util;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config_Locations {

	public static File loc = new File("plugins/LobbySystem/locations.yml");
	public static YamlConfiguration cfgloc = YamlConfiguration.loadConfiguration(loc);
	
}
