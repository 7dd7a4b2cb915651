/*
 * Tests the settings menu opened from slot 5 and the double jump and fly options it switches,
 * driving Event_Doublejump through move and toggle-flight events.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class SettingsTest extends MockedServer {

	@Test
	void settingsMenuShowsTheStateAndGadgetsFollow() {
		Player p = player("Alex");
		join(p);
		rightClick(p, 5);
		Inventory menu = opened(p);
		assertEquals("§8✥ §aEinstellungen §8✥", menu.getName());
		// A new player starts with double jump on and fly off.
		assertEquals("§r§lDoublejump §8✥ §aAktiviert", name(menu.getItem(13)));
		assertEquals("§r§lFly §8✥ §cDeaktiviert", name(menu.getItem(16)));
		click(p, -999);
		// Slot 10 only answers that gadgets are yet to come.
		assertTrue(click(p, 10).isCancelled());
		verify(p).sendMessage("§7| §eLobby §8> §7 §cDie Gadets folgen noch...");
	}

	@Test
	void doubleJumpLaunchesAndEndsTheFlight() {
		Player p = player("Jumper");
		join(p);
		// The mocked ground under the player is stone, so the move lets the player fly, which arms
		// the double jump.
		call(new PlayerMoveEvent(p, p.getLocation(), p.getLocation()));
		verify(p).setAllowFlight(true);
		// Toggling flight is cancelled and turned into a launch: flying ends and a velocity is
		// set.
		assertTrue(toggleFlight(p));
		verify(p).setFlying(false);
		verify(p).setVelocity(any());
	}

	@Test
	void switchedOffDoubleJumpDoesNotLaunch() {
		Player p = player("Walker");
		join(p);
		rightClick(p, 5);
		// Clicking slot 13 switches double jump off; reopening the menu shows the new state.
		click(p, 13);
		rightClick(p, 5);
		assertEquals("§r§lDoublejump §8✥ §cDeaktiviert", name(opened(p).getItem(13)));
		call(new PlayerMoveEvent(p, p.getLocation(), p.getLocation()));
		verify(p, never()).setAllowFlight(true);
		// The toggle is still cancelled, but there is no launch.
		assertTrue(toggleFlight(p));
		verify(p, never()).setVelocity(any());
	}

	@Test
	void flyClickStartsFlightAndSwitchesDoubleJumpOff() {
		Player p = player("Flyer", "lobby.fly");
		join(p);
		rightClick(p, 5);
		click(p, 16);
		// With lobby.fly, clicking slot 16 starts flight and switches double jump off with a
		// message.
		verify(p).setFlying(true);
		verify(p).sendMessage("§7| §eLobby §8> §7 Der §r§lDoublejump §7wurde deaktiviert, da er nicht mit dem Flug-Modus fungiert.");
		// Players in fly mode may toggle flight freely, so the event is not cancelled.
		assertFalse(toggleFlight(p));
	}

	@Test
	void flyClickWithoutPermissionDoesNothing() {
		Player p = player("Guest");
		join(p);
		rightClick(p, 5);
		click(p, 16);
		verify(p, never()).setFlying(true);
		verify(p, never()).setAllowFlight(true);
	}

	private static boolean toggleFlight(Player p) {
		PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(p, true);
		call(event);
		return event.isCancelled();
	}
}
