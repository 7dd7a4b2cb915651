/*
 * Checks what joining and quitting do on the mocked server: the greeting lines sent to the player
 * with the join and quit broadcasts cleared, the five hotbar items with their slots and names, and
 * that the slot-8 item runs its command only for a holder of its permission.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class JoinTest extends MockedServer {

	@Test
	void joinGreetsWithoutBroadcastAndQuitIsSilent() {
		Player p = player("Alex");
		PlayerJoinEvent join = new PlayerJoinEvent(p, "Alex joined the game");
		call(join);
		verify(p).sendMessage("    §7Willkommen §8 «●» §7Alex");
		verify(p).sendMessage("    §cForum       §8«●»   §3§3MeinForum.de");
		verify(p).sendMessage("    §eTeamspeak³  §8«●» §3§3MeinTeamspeak.de");
		// A null join message means no broadcast; the quit message is the empty string instead, so
		// the two are checked differently.
		assertNull(join.getJoinMessage());
		PlayerQuitEvent quit = new PlayerQuitEvent(p, "Alex left the game");
		call(quit);
		assertEquals("", quit.getQuitMessage());
	}

	@Test
	void joinGivesTheLobbyHotbar() {
		Player p = player("Alex");
		join(p);
		assertItem(p, 0, Material.TNT, "§cSilenthub §8✥ §4Deaktiviert");
		assertItem(p, 3, Material.GREEN_RECORD, "§bSpieler Verstecken §8✥ §aSichtbar");
		assertItem(p, 4, Material.COMPASS, "§bNavigator §8✥ §7Rechtsklick");
		assertItem(p, 5, Material.REDSTONE_COMPARATOR, "§bEinstellungen §8✥ §7Rechtsklick");
		// No test writes OwnItem.yml and the folder starts empty, so this material and name come
		// from the file the plug-in writes when it is enabled.
		assertItem(p, 8, Material.NETHER_STAR, "§6Eigenes Item §8✥ §7Rechtsklick");
	}

	@Test
	void ownItemRunsItsCommandOnlyWithItsPermission() {
		// Only Admin holds lobby.ownitem; the mocked player's hasPermission matches exact strings
		// only.
		Player admin = player("Admin", "lobby.ownitem");
		Player guest = player("Guest");
		join(admin);
		join(guest);
		rightClick(admin, 8);
		rightClick(guest, 8);
		verify(admin).performCommand("debug");
		// never() with anyString covers every command, not just debug.
		verify(guest, never()).performCommand(anyString());
		// Right-clicking a slot with no lobby item asserts nothing itself; a listener exception
		// would be logged as SEVERE and fail the test through MockedServer's handler.
		guest.getInventory().setItem(1, new ItemStack(Material.STONE));
		rightClick(guest, 1);
	}

	private static void assertItem(Player p, int slot, Material type, String name) {
		ItemStack item = p.getInventory().getItem(slot);
		assertEquals(type, item.getType());
		assertEquals(name, name(item));
	}
}
