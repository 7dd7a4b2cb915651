/*
 * Tests the setloc command and the navigator menu: saving positions to locations.yml, the
 * command's refusals, and teleports from the 45-slot menu to saved places, with one entry renamed
 * in Navigator.yml before the plug-in is enabled.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import java.io.IOException;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NavigatorTest extends MockedServer {

	@BeforeAll
	static void adminRenamedThree() throws IOException {
		// Written before the first test enables the plug-in; only Three's name is given, and the
		// menu test expects it at slot 15 while the other entries keep their defaults.
		write("Navigator.yml", "Navigator:\n  Three:\n    Name: '&6&lDrei'\n");
	}

	@Test
	void setlocSavesThePlaceUnderItsName() {
		Player p = player("Admin", "lobby.setloc");
		stand(p, 10.5, 65, -20.5);
		// The name is stored as typed, so the keys below are MitteOben.*.
		command(p, "setloc MitteOben");
		verify(p).sendMessage("§7| §eLobby §8> §7 Du hast die Location §3MitteOben §7hinzugefügt.");
		YamlConfiguration locations = load("locations.yml");
		assertEquals(10.5, locations.getDouble("MitteOben.X"));
		assertEquals(65, locations.getDouble("MitteOben.Y"));
		assertEquals(-20.5, locations.getDouble("MitteOben.Z"));
		// Yaw 90 and pitch 0 come from the stand helper's fixed facing.
		assertEquals(90, locations.getDouble("MitteOben.Yaw"));
		assertEquals(0, locations.getDouble("MitteOben.Pitch"));
		assertEquals("world", locations.getString("MitteOben.World"));
	}

	@Test
	void setlocRefusesWithoutNameRightsOrPlayer() {
		Player admin = player("Admin", "lobby.setloc");
		command(admin, "setloc");
		verify(admin).sendMessage("§7| §eLobby §8> §7 Bitte benutze §c/setloc <SPAWN,MitteOben,MitteUnten,ONE,TWO,THREE,FOUR,FIVE,SIX>");
		Player guest = player("Guest");
		command(guest, "setloc spawn");
		verify(guest).sendMessage("§7| §eLobby §8> §7 §cDafür hast du keine Rechte");
		// console is the sender mock that enable created for this class.
		command(console, "setloc spawn");
		verify(console).sendMessage("§7| §eLobby §8> §7 Du musst ein Spieler sein!");
	}

	@Test
	void navigatorTeleportsToTheSavedPlaces() {
		Player admin = player("Admin", "lobby.setloc");
		stand(admin, 10, 65, -20);
		// Lower-case names are accepted; the saved spawn then appears as the Spawn entry at slot
		// 22.
		command(admin, "setloc spawn");
		stand(admin, 30, 70, 40);
		command(admin, "setloc three");

		Player p = player("Alex");
		join(p);
		rightClick(p, 4);
		Inventory menu = opened(p);
		assertEquals(45, menu.getSize());
		// Nine slots hold entries, one per Navigator key; the other 36 are glass panes.
		assertEquals(9, IntStream.range(0, 45).filter(slot -> menu.getItem(slot).getType() != Material.STAINED_GLASS_PANE).count());
		assertEquals("§3§lSpawn", name(menu.getItem(22)));
		assertEquals("§6§lDrei", name(menu.getItem(15)));
		// A click outside the menu must pass without a listener error, which would fail the test
		// through the SEVERE handler.
		click(p, -999);
		// The click is cancelled, so the entry cannot be taken out of the menu.
		assertTrue(click(p, 22).isCancelled());
		verify(p).teleport(new Location(world, 10, 65, -20, 90, 0));
		click(p, 15);
		verify(p).teleport(new Location(world, 30, 70, 40, 90, 0));
	}
}
