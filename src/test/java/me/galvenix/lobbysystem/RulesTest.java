/*
 * Checks the lobby rules: /build toggles creative mode and whether block events go through,
 * players without lobby.build stay blocked, hunger, weather and achievement events are cancelled,
 * and /debug answers.
 */
package me.galvenix.lobbysystem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.bukkit.Achievement;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class RulesTest extends MockedServer {

	@Test
	void buildModeLetsBlocksBeChanged() {
		Player p = player("Builder", "lobby.build");
		join(p);
		// Entering build mode empties the hotbar, so slot 4 no longer holds the navigator compass.
		command(p, "build");
		verify(p).sendMessage("§7| §eLobby §8> §7 Build-Mode für §3Builder §7aktiviert§7.");
		assertNull(p.getInventory().getItem(4));
		verify(p).setGameMode(GameMode.CREATIVE);
		// Placed by a player in build mode, the event stays uncancelled; block mocks are enough
		// because the handler checks only the player.
		assertFalse(cancelled(new BlockPlaceEvent(mock(Block.class), mock(BlockState.class), mock(Block.class), new ItemStack(Material.STONE), p, true)));
		// The second /build leaves build mode, and breaking is cancelled again.
		command(p, "build");
		verify(p).setGameMode(GameMode.SURVIVAL);
		assertTrue(cancelled(new BlockBreakEvent(mock(Block.class), p)));
	}

	@Test
	void withoutPermissionNobodyBuilds() {
		Player p = player("Guest");
		join(p);
		// Without the permission, /build changes nothing, and Event_BuildCMD cancels the break.
		command(p, "build");
		verify(p, never()).setGameMode(any());
		assertTrue(cancelled(new BlockBreakEvent(mock(Block.class), p)));
	}

	@Test
	void hungerWeatherAndAchievementsAreCancelled() {
		Player p = player("Alex");
		// Players need not join for these rules to apply.
		assertTrue(cancelled(new FoodLevelChangeEvent(p, 5)));
		assertTrue(cancelled(new WeatherChangeEvent(world, true)));
		assertTrue(cancelled(new PlayerAchievementAwardedEvent(p, Achievement.OPEN_INVENTORY)));
	}

	@Test
	void debugRepliesHallo() {
		Player p = player("Alex");
		command(p, "debug");
		verify(p).sendMessage("§7| §eLobby §8> §7 Hallo");
	}

	/**
	 * Casts to Cancellable, so only cancellable events may be passed.
	 */
	private static boolean cancelled(Event event) {
		call(event);
		return ((Cancellable) event).isCancelled();
	}
}
