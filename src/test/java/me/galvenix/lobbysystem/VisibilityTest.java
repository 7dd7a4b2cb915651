/*
 * Tests hiding players: /spec hides its user from all online and later joining players, the hopper
 * menu from slot 3 hides or shows everyone, and Silenthub hides both ways for holders of
 * lobby.silenthub. The last two tests check that showing again after another player left still
 * stops hiding newcomers, and that leaving Silenthub does not reveal players hidden for other
 * reasons.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.junit.jupiter.api.Test;

class VisibilityTest extends MockedServer {

	@Test
	void specHidesFromEveryoneAndFromNewcomers() {
		Player spec = player("Spec", "lobby.spec");
		Player other = player("Other");
		join(spec);
		join(other);
		// The first /spec hides Spec from each online player; the second, at the end, shows Spec
		// again.
		command(spec, "spec");
		verify(other).hidePlayer(spec);
		verify(spec).sendMessage("§7| §eLobby §8> §7 Du bist nun für alle Spieler §cUnsichtbar§7.");
		Player newcomer = player("Newcomer");
		// A player joining later also gets Spec hidden on join.
		join(newcomer);
		verify(newcomer).hidePlayer(spec);
		command(spec, "spec");
		verify(other).showPlayer(spec);
	}

	@Test
	void specWithoutPermissionIsRefused() {
		Player p = player("Guest");
		join(p);
		command(p, "spec");
		verify(p).sendMessage("§7| §eLobby §8> §7 §cDafür hast du keine Rechte");
		verify(p, never()).hidePlayer(any());
	}

	@Test
	void hiderHidesAndShowsEveryone() {
		Player p = player("Alex");
		Player other = player("Other");
		join(p);
		join(other);
		rightClick(p, 3);
		// Slot 3 opens a hopper menu: its slot 0 hides everyone, its slot 4 shows everyone, and
		// the hotbar item's name follows the state.
		assertEquals(InventoryType.HOPPER, opened(p).getType());
		click(p, -999);
		assertTrue(click(p, 0).isCancelled());
		verify(p).hidePlayer(other);
		assertEquals("§bSpieler Verstecken §8✥ §cUnsichtbar", name(p.getInventory().getItem(3)));
		rightClick(p, 3);
		click(p, 4);
		verify(p).showPlayer(other);
		assertEquals("§bSpieler Verstecken §8✥ §aSichtbar", name(p.getInventory().getItem(3)));
	}

	@Test
	void showingWithFewerOnlineStopsHidingNewcomers() {
		Player shower = player("Shower");
		Player leaver = player("Leaver");
		join(shower);
		join(leaver);
		rightClick(shower, 3);
		click(shower, 0);
		// Leaver goes offline before the show click, so the online players differ from when hiding
		// began; the newcomer must still see Shower.
		online.remove(leaver);
		rightClick(shower, 3);
		click(shower, 4);
		Player newcomer = player("Newcomer");
		join(newcomer);
		verify(newcomer, never()).hidePlayer(shower);
	}

	@Test
	void silenthubHidesBothWaysOnlyWithPermission() {
		Player p = player("Quiet", "lobby.silenthub");
		Player other = player("Other");
		join(p);
		join(other);
		// With lobby.silenthub, the player and each other online player hide each other.
		rightClick(p, 0);
		verify(other).hidePlayer(p);
		verify(p).hidePlayer(other);
		assertEquals("§cSilenthub §8✥ §aAktiviert", name(p.getInventory().getItem(0)));
		rightClick(p, 0);
		verify(other).showPlayer(p);
		verify(p).showPlayer(other);
		assertEquals("§cSilenthub §8✥ §4Deaktiviert", name(p.getInventory().getItem(0)));

		Player guest = player("Guest");
		join(guest);
		// Without the permission the click hides nobody, and the item keeps its Deaktiviert name.
		rightClick(guest, 0);
		verify(other, never()).hidePlayer(guest);
		assertEquals("§cSilenthub §8✥ §4Deaktiviert", name(guest.getInventory().getItem(0)));
	}

	@Test
	void leavingSilenthubKeepsOthersHidden() {
		Player p = player("Quiet", "lobby.silenthub");
		Player quieter = player("Quieter", "lobby.silenthub");
		Player hider = player("Hider");
		join(p);
		join(quieter);
		join(hider);
		// Quieter is also in Silenthub and Hider hides everyone, so when Quiet leaves Silenthub
		// none of them may show Quiet again, nor may Quiet show them.
		rightClick(quieter, 0);
		rightClick(hider, 3);
		click(hider, 0);
		rightClick(p, 0);
		rightClick(p, 0);
		verify(quieter, never()).showPlayer(p);
		verify(p, never()).showPlayer(quieter);
		verify(hider, never()).showPlayer(p);
	}
}
