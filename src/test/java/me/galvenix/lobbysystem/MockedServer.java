/*
 * Gives each test class a working LobbySystem plug-in on a Mockito server. A static block stubs
 * the server and world once and packs the compiled classes into a jar; @BeforeAll empties the data
 * folder, and the first @BeforeEach of a class loads and enables the plug-in from that jar. The
 * stubs read the static fields pluginManager, commandMap, console and online lazily, so they
 * follow whatever the current class set up. Helpers then feed events and commands through the real
 * SimplePluginManager and SimpleCommandMap, using mocked players whose inventories keep real
 * items.
 */
package me.galvenix.lobbysystem;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import net.minecraft.server.v1_8_R3.DispenserRegistry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.Messenger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;

/**
 * Loads LobbySystem as CraftBukkit does (plugin.yml, JavaPluginLoader, SimplePluginManager) on a
 * mocked Server, fresh for each test class in a fresh plugins/LobbySystem folder (under target/).
 */
abstract class MockedServer {

	// Bukkit's Server declares getOnlinePlayers twice (array and Collection), which a mock of the
	// interface cannot implement; CraftServer's own method can be stubbed.
	static final Server server = mock(CraftServer.class);
	/**
	 * One shared world; every location and block lookup in the tests goes through it.
	 */
	static final World world = mock(World.class);
	/**
	 * getOnlinePlayers returns this list itself, so tests add and remove players and the plug-in
	 * sees the change at once; the list is emptied before each test.
	 */
	static final List<Player> online = new ArrayList<>();
	/**
	 * These four fields are set again for each test class by enable, after freshFolder has reset
	 * plugin to null.
	 */
	static SimplePluginManager pluginManager;
	static SimpleCommandMap commandMap;
	static ConsoleCommandSender console;
	static Plugin plugin;

	static {
		DispenserRegistry.c();
		Logger logger = Logger.getLogger("MockedServer");
		// A listener's exception is only logged by callEvent: fail the test with it.
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				// Only SEVERE records fail the test; lower levels pass, and the record's thrown
				// exception becomes the cause.
				if (record.getLevel() == Level.SEVERE) throw new AssertionError(record.getMessage(), record.getThrown());
			}
			public void flush() {}
			public void close() {}
		});
		when(server.getLogger()).thenReturn(logger);
		when(server.getName()).thenReturn("MockedServer");
		when(server.getVersion()).thenReturn("1.8.8");
		when(server.getBukkitVersion()).thenReturn("1.8.8-R0.1-SNAPSHOT");
		// An answer rather than thenReturn, because console is still null here and is replaced in
		// each class's enable; the answer reads the current value on every call.
		when(server.getConsoleSender()).thenAnswer(i -> console);
		// The doAnswer form is used because when(...).thenReturn(online) does not type-check
		// against the wildcard Collection that getOnlinePlayers returns.
		doAnswer(i -> online).when(server).getOnlinePlayers();
		// A real item factory, so ItemMeta display names set by the plug-in are kept and can be
		// read back by name().
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		// Both createInventory overloads build real CraftInventoryCustom objects, so menu items,
		// size, name and type can be checked; for example, a 45-slot call yields a 45-slot
		// inventory.
		when(server.createInventory(any(), anyInt(), anyString())).thenAnswer(i ->
				new CraftInventoryCustom(i.<InventoryHolder>getArgument(0), i.<Integer>getArgument(1), i.<String>getArgument(2)));
		when(server.createInventory(any(), any(InventoryType.class), anyString())).thenAnswer(i ->
				new CraftInventoryCustom(i.<InventoryHolder>getArgument(0), i.<InventoryType>getArgument(1), i.<String>getArgument(2)));
		when(server.getPluginManager()).thenAnswer(i -> pluginManager);
		// Looks the name up in the current commandMap, so plugin code calling getPluginCommand
		// finds the commands that enable registered.
		when(server.getPluginCommand(anyString())).thenAnswer(i -> (PluginCommand) commandMap.getCommand(i.getArgument(0)));
		when(server.getScheduler()).thenReturn(mock(CraftScheduler.class));
		when(server.getServicesManager()).thenReturn(mock(ServicesManager.class));
		when(server.getMessenger()).thenReturn(mock(Messenger.class));
		when(server.getWorld("world")).thenReturn(world);
		when(world.getName()).thenReturn("world");
		// Every block lookup answers stone, so the block below a standing player is never air;
		// Location.getBlock goes through world.getBlockAt.
		Block ground = mock(Block.class);
		when(ground.getType()).thenReturn(Material.STONE);
		when(world.getBlockAt(any(Location.class))).thenReturn(ground);
		// The static block runs once per JVM, so the server singleton is set only once for all
		// test classes.
		Bukkit.setServer(server);
		try {
			packJar();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Packs target/classes into plugins/LobbySystem.jar, once a run, as the plug-in jar to load. */
	static void packJar() throws IOException {
		// These paths are relative: the run's working directory must hold classes, the compiled
		// main code, and the plugins folder is created beside it.
		Path classes = Paths.get("classes");
		Files.createDirectories(Paths.get("plugins"));
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream("plugins/LobbySystem.jar")); Stream<Path> files = Files.walk(classes)) {
			// The cast lets a for-each loop read the stream; only regular files become entries,
			// and their names imply the directories.
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Entry names are relative to classes and use '/' separators, e.g.
				// classes/me/x/A.class becomes me/x/A.class, as the jar format needs on every
				// platform.
				out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				out.write(Files.readAllBytes(file));
			}
		}
	}

	@BeforeAll
	static void freshFolder() throws IOException {
		Path folder = Paths.get("plugins/LobbySystem");
		if (Files.exists(folder)) {
			try (Stream<Path> files = Files.walk(folder)) {
				// Reverse order deletes children before their folders, since a directory must be
				// empty to be deleted.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(folder);
		// Null makes the next enable load the plug-in again, once per test class.
		plugin = null;
	}

	/** Enables the plug-in before the class's first test, after its own @BeforeAll wrote any files. */
	@BeforeEach
	void enable() throws Exception {
		online.clear();
		// Later tests of the same class reuse the already enabled plug-in and whatever state it
		// holds.
		if (plugin != null) return;
		console = mock(ConsoleCommandSender.class);
		commandMap = new SimpleCommandMap(server);
		pluginManager = new SimplePluginManager(server, commandMap);
		pluginManager.registerInterface(JavaPluginLoader.class);
		// Reads plugin.yml from the jar and creates the plug-in instance.
		plugin = pluginManager.loadPlugin(new File("plugins/LobbySystem.jar"));
		// Registers the plugin.yml commands under the plug-in's name as fallback prefix, before
		// enablePlugin runs onEnable.
		commandMap.registerAll(plugin.getDescription().getName(), PluginCommandYamlParser.parse(plugin));
		pluginManager.enablePlugin(plugin);
	}

	@AfterAll
	static void disable() {
		// Runs onDisable after the class's last test; the next class loads a new instance from the
		// same jar.
		pluginManager.disablePlugins();
	}

	static void write(String file, String yaml) throws IOException {
		// Writes into the data folder. When called from a subclass's @BeforeAll, this runs after
		// freshFolder has emptied the folder and before the plug-in reads it.
		Files.write(Paths.get("plugins/LobbySystem", file), yaml.getBytes("UTF-8"));
	}

	static YamlConfiguration load(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/LobbySystem", file));
	}

	/** A player whose inventory keeps its items and whose hand holds the slot last right-clicked. */
	static Player player(String name, String... permissions) {
		Player p = mock(Player.class);
		// 36 slots, the main player inventory; a slot outside 0 to 35 throws
		// ArrayIndexOutOfBoundsException.
		ItemStack[] items = new ItemStack[36];
		PlayerInventory inventory = mock(PlayerInventory.class);
		// setItem stores into the array and getItem reads it back, so items the plug-in places can
		// be asserted later.
		doAnswer(i -> items[i.<Integer>getArgument(0)] = i.getArgument(1)).when(inventory).setItem(anyInt(), any());
		when(inventory.getItem(anyInt())).thenAnswer(i -> items[i.<Integer>getArgument(0)]);
		doAnswer(i -> { Arrays.fill(items, null); return null; }).when(inventory).clear();
		when(p.getInventory()).thenReturn(inventory);
		// The hand follows getHeldItemSlot, which answers 0 until rightClick stubs it; an empty
		// slot gives AIR, not null.
		when(p.getItemInHand()).thenAnswer(i -> {
			ItemStack item = items[inventory.getHeldItemSlot()];
			return item == null ? new ItemStack(Material.AIR) : item;
		});
		when(p.getName()).thenReturn(name);
		when(p.getType()).thenReturn(EntityType.PLAYER);
		// Permissions are an exact string match against the given names, with no wildcards or
		// operator rights, so player("Guest") has no permission.
		when(p.hasPermission(anyString())).thenAnswer(i -> Arrays.asList(permissions).contains(i.getArgument(0)));
		when(p.getWorld()).thenReturn(world);
		// Default position is (0.5, 64, 0.5), facing yaw 90 and pitch 0.
		stand(p, 0.5, 64, 0.5);
		return p;
	}

	static void stand(Player p, double x, double y, double z) {
		Location location = new Location(world, x, y, z, 90, 0);
		// Returns a fresh clone on each call, so a plug-in that changes the returned location, as
		// subtract does, cannot move the stored position.
		when(p.getLocation()).thenAnswer(i -> location.clone());
	}

	static void call(Event event) {
		// Runs every registered listener synchronously, so results can be checked right after the
		// call.
		pluginManager.callEvent(event);
	}

	static void join(Player p) {
		// The player is added before the event, so the plug-in finds the newcomer in
		// getOnlinePlayers while handling the join.
		online.add(p);
		call(new PlayerJoinEvent(p, p.getName() + " joined the game"));
	}

	static void command(CommandSender sender, String line) {
		commandMap.dispatch(sender, line);
	}

	static void rightClick(Player p, int slot) {
		// Stubs the held slot first, so getItemInHand returns that slot's item for the event; the
		// click hits air, so there is no clicked block.
		when(p.getInventory().getHeldItemSlot()).thenReturn(slot);
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getItemInHand(), null, BlockFace.SELF));
	}

	/** The inventory that the plug-in opened for the player last. */
	static Inventory opened(Player p) {
		ArgumentCaptor<Inventory> inventory = ArgumentCaptor.forClass(Inventory.class);
		// Fails the test if openInventory was never called; getValue gives the last captured
		// inventory.
		verify(p, atLeastOnce()).openInventory(inventory.capture());
		return inventory.getValue();
	}

	/** Clicks a slot of the inventory that the plug-in opened for the player last, or outside it (-999). */
	static InventoryClickEvent click(Player p, int slot) {
		Inventory top = opened(p);
		InventoryView view = new InventoryView() {
			public Inventory getTopInventory() { return top; }
			public Inventory getBottomInventory() { return p.getInventory(); }
			public HumanEntity getPlayer() { return p; }
			public InventoryType getType() { return top.getType(); }
		};
		// A negative slot such as -999 is marked OUTSIDE; any other slot is a container slot of
		// the top inventory, clicked as a left pickup.
		InventoryClickEvent event = new InventoryClickEvent(view, slot < 0 ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
		call(event);
		return event;
	}

	static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}
}
