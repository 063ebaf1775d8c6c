package io.github.WelveNia.Brooms;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives Brooms through the stand-in server, as a player or an admin would. */
public class BroomsTest {
	/**
	 * TemporaryFolder gives each test an empty directory as the server's plugin folder, so files
	 * written by one test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	/** alice, with brooms.use and a Hazel broom (speed 20), and region a from 0 64 0 to 10 71 10. */
	private static final String[] IN_REGION = { "join alice", "perm alice", "cmd alice broom broom2",
			"select alice 0 64 0 9 70 9", "cmd alice broomregion a" };

	@Before
	public void start() throws Exception {
		// The stream flushes on every println. Building a Server makes it Bukkit's current server,
		// so a later start replaces it for every static Bukkit call.
		server = new Server(new PrintStream(output, true, UTF_8), folder.getRoot());
		server.load(getClass().getClassLoader());
	}

	/** Carries out the lines and returns what the server printed. */
	private String run(String... lines) {
		// Clearing first makes the returned text hold only what these lines printed.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString(UTF_8);
	}

	private File data(String file) {
		return new File(folder.getRoot(), "Brooms/" + file);
	}

	private Player player() {
		// Players are kept in join order, so this is the first one to join: bob in the right-click
		// test and alice elsewhere.
		return Bukkit.getOnlinePlayers()[0];
	}

	@Test
	public void enablingWritesTheConfigFilesAndStartsTheBroomTask() throws Exception {
		for (String file : List.of("config.yml", "save.yml")) {
			// The written files must equal, byte for byte, the config.yml and save.yml resources
			// on the test class path.
			assertArrayEquals(getClass().getResourceAsStream("/" + file).readAllBytes(), Files.readAllBytes(data(file).toPath()));
		}
		// After enabling, the broom controller is the only scheduled task, and disabling every
		// plugin on stop removes it.
		assertEquals(List.of(Main.getPlugin().broomController), server.tasks);
		server.stop();
		assertEquals(List.of(), server.tasks);
	}

	@Test
	public void broomGivesTheNamedItemAndRefusesBadRequests() {
		assertEquals("[alice] You got a Hazel broom.\n[alice] §4Please enter a broom type.\n[alice] §4Invalid broom type.\n"
				+ "[CONSOLE] §4You can only spawn a broom as a player.\n",
				run("join alice", "cmd alice broom broom2", "cmd alice broom", "cmd alice broom broom6", "cmd CONSOLE broom broom2"));
		ItemStack broom = player().getInventory().getItem(0);
		assertEquals(291, broom.getTypeId());
		assertEquals("§aHazel§r", broom.getItemMeta().getDisplayName());
		assertNull(player().getInventory().getItem(1));
	}

	@Test
	public void broomRegionSavesTheSelectionWithItsLastBlocks() {
		assertEquals("[alice] /broomregion <name>\n[alice] §aRegion set.\n",
				run("join alice", "select alice 9 70 9 0 64 0", "cmd alice broomregion", "cmd alice broomregion a"));
		YamlConfiguration save = YamlConfiguration.loadConfiguration(data("save.yml"));
		Region region = Region.getRegionFromYml(save, "region1");
		// The selection ends at block 9 70 9, and the saved far corner is 10 71 10, one past it on
		// each axis, so the last blocks lie inside.
		assertEquals("10.0 71.0 10.0 in world", region.getLoc1().toString());
		assertEquals("0.0 64.0 0.0 in world", region.getLoc2().toString());
		// The save file holds ammount, the region name under key 1 and the region's number under
		// key a.
		assertEquals(List.of(0, "a", 1), List.of(save.getInt("ammount"), save.getString("1"), save.getInt("a")));
	}

	@Test
	public void removingARegionLeavesTheOthersInForceAndRemovable() throws Exception {
		run(IN_REGION);
		run("select alice 20 64 0 29 70 9", "cmd alice broomregion b", "select alice 40 64 0 49 70 9", "cmd alice broomregion c");
		assertEquals("[alice] §aRegion removed.\n[alice] §4There is no region by that name!\n",
				run("cmd alice removebroomregion b", "cmd alice removebroomregion b"));
		// Stopping and starting again builds a new server that reads save.yml afresh, so what
		// follows checks the saved state.
		server.stop();
		start();
		// Only the join, the permission and a broom are repeated; the regions must come from the
		// file.
		run(IN_REGION[0], IN_REGION[1], IN_REGION[2]);
		// x 25 lies in region b, which was removed, and is refused; x 45 lies in c and x 5 lies in
		// a, and both still mount.
		assertEquals("[alice] §4You must be in a broom region to fly on a broom.\n[alice] You mounted your broom.\n"
				+ "[alice] You dismounted your broom.\n[alice] You mounted your broom.\n[alice] You dismounted your broom.\n",
				run("move alice 25 64 5", "click alice", "move alice 45 64 5", "click alice", "click alice", "move alice 5 64 5",
						"click alice", "click alice"));
		assertEquals("[alice] §aRegion removed.\n[alice] §aRegion removed.\n[alice] §4You must be in a broom region to fly on a broom.\n",
				run("cmd alice removebroomregion a", "cmd alice removebroomregion c", "click alice"));
		// With every region removed, only the count is left in the file.
		assertEquals("ammount: -1\n", Files.readString(data("save.yml").toPath()));
	}

	@Test
	public void rightClickMountsInARegionWithPermissionOrInAGame() {
		run("join bob", "cmd bob broom broom3");
		// bob lacks brooms.use, so the first click is refused; once he is counted as playing
		// Quidditch he passes that check but still needs a region.
		assertEquals("[bob] §4You do not have permission to use a broom when you are not playing Quidditch.\n"
				+ "[bob] §4You must be in a broom region to fly on a broom.\n",
				run("click bob", "quidditch bob", "click bob"));
		run(IN_REGION);
		// bob stands at the spawn point, now inside region a, and mounts without the permission
		// because he is playing; alice mounts by permission.
		assertEquals("[bob] You mounted your broom.\n[alice] You mounted your broom.\n", run("click bob", "click alice"));
		// show prints the player's fields, so the flight state and fly speed are checked through
		// that text.
		assertTrue(run("show bob").contains("flying true, allow-flight true, fly speed 0.3"));
		assertEquals("[bob] You dismounted your broom.\n", run("click bob"));
		assertTrue(run("show bob").contains("flying false, allow-flight false, fly speed 0.2"));
		// player() is bob here. Moving him to another world at the same coordinates puts him
		// outside every region, since a region belongs to its world.
		player().teleport(new Location(new World("world_nether"), 0.5, 64, 0.5));
		assertEquals("[bob] §4You must be in a broom region to fly on a broom.\n", run("click bob"));
	}

	@Test
	public void eachTickKeepsRidersInTheRegionAndDismountsThoseOutside() {
		run(IN_REGION);
		// After mounting at y 64.3, one tick of the broom task must put alice at y 65.
		run("click alice", "move alice 10 64.3 5", "tick 1");
		assertEquals(65, player().getLocation().getY(), 0);
		player().setFlying(false);
		// A rider whose flying was switched off is set flying again by the next tick, with no
		// message.
		assertEquals("", run("tick 1"));
		assertTrue(player().isFlying());
		// x 10.1 is past the region's far edge at x 10, so the tick dismounts her.
		assertEquals("[alice] You dismounted your broom because you went out of the region.\n", run("move alice 10.1 68 5", "tick 1"));
		run("move alice 10.1 66 5", "tick 1");
		assertEquals(0, player().getFallDistance(), 0);
		run("move alice 10.1 64 5", "tick 1", "move alice 10.1 66 5", "move alice 10.1 64 5", "tick 1");
		assertEquals(2, player().getFallDistance(), 0);
	}

	@Test
	public void droppingTheBroomWhileMountedDismounts() {
		run(IN_REGION);
		// alice holds the broom from IN_REGION but is not mounted, so dropping it prints nothing
		// and empties slot 0.
		assertEquals("", run("drop alice"));
		// A new broom is needed because the first one was dropped.
		run("cmd alice broom broom2", "click alice");
		assertEquals("[alice] You fell off your broom.\n", run("drop alice"));
		assertFalse(player().isFlying());
	}

	@Test
	public void otherPluginsCanCallTheBroomAndRegionMethods() {
		run("join alice", "cmd alice broom broom1");
		assertTrue(Main.getPlugin().broomController.hasBroom(player()));
		// Dropping the held slot 0 removes the only broom.
		run("slot alice 0", "drop alice");
		assertFalse(Main.getPlugin().broomController.hasBroom(player()));
		World world = player().getWorld();
		Region region = new Region(world, new Location(world, 5, 70, -3), new Location(world, 1, 64, 2));
		assertTrue(Region.inRegionFloor(region, new Location(world, 5, 65, 2)));
		// At y 64.5 the point is refused even though it is inside the box, while y 65 is accepted.
		assertFalse(Region.inRegionFloor(region, new Location(world, 3, 64.5, 0)));
		assertFalse(Region.inRegionFloor(region, new Location(new World("world_nether"), 5, 65, 2)));
		Location outside = new Location(world, 9, 60, -9);
		// putInside changes the location it is given and returns that same object: 9 60 -9 becomes
		// 5 64 -3, with each axis clamped to the box.
		assertSame(outside, Region.putInside(region, outside));
		assertEquals("5.0 64.0 -3.0 in world", outside.toString());
		// putInsideFloor clamps -9 60 9 to x 1 and z 2, but puts y at 65, one above the box's
		// lowest y of 64.
		assertEquals("1.0 65.0 2.0 in world", Region.putInsideFloor(region, new Location(world, -9, 60, 9)).toString());
	}
}
