/*
 * Checks enabling and disabling: the files written into a data folder that held only an edited
 * config.yml, the enable message to the console, the four commands owned by the plug-in, and kicks
 * on disable.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.verify;

import java.io.IOException;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PluginLoadTest extends MockedServer {

	@BeforeAll
	static void adminChangedTheForum() throws IOException {
		// Only Forum is set, so the test shows that an existing value is kept while missing keys
		// such as Prefix and Teamspeak are added.
		write("config.yml", "Forum: '&3Anders.de'\n");
	}

	@Test
	void enableWritesTheFilesAndRegistersTheCommands() {
		YamlConfiguration config = load("config.yml");
		assertEquals("&7| &eLobby &8> &7 ", config.getString("Prefix"));
		assertEquals("&3Anders.de", config.getString("Forum"));
		assertEquals("&3MeinTeamspeak.de", config.getString("Teamspeak"));
		YamlConfiguration navigator = load("Navigator.yml");
		// Nine navigator entries, matching the nine names in setloc's usage message.
		assertEquals(9, navigator.getConfigurationSection("Navigator").getKeys(false).size());
		assertEquals("EYE_OF_ENDER", navigator.getString("Navigator.Spawn.ItemID"));
		assertEquals("&3&lSpawn", navigator.getString("Navigator.Spawn.Name"));
		verify(console).sendMessage("§7| §eLobby §8> §7 §aAktiviert");
		for (String name : new String[] {"debug", "build", "setloc", "spec"}) {
			assertEquals(plugin, ((PluginCommand) commandMap.getCommand(name)).getPlugin());
		}
	}

	@Test
	void disableKicksOnlinePlayers() {
		Player p = player("Alex");
		// The player is put online without a join, so only the kick from disabling is checked.
		online.add(p);
		// disablePlugin runs onDisable, which reaches the player through getOnlinePlayers.
		pluginManager.disablePlugin(plugin);
		verify(p).kickPlayer(contains("§cLobby-Reload"));
	}
}
