/*
 * Stand-in for a Bukkit server of Minecraft 1.7, the host that starts Brooms; no game runs here. It
 * loads a plugin by its plugin.yml beside the WorldEdit and Quidditch stand-ins, has one flat world,
 * "world", and takes one action a line (see README), printing every message that is sent.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

public class Server {
	public final PrintStream out;
	private final File pluginFolder;
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final CommandSender console = () -> "CONSOLE";

	public Server(PrintStream out, File pluginFolder) {
		this.out = out;
		this.pluginFolder = pluginFolder;
		Bukkit.server = this;
		add("WorldEdit", new WorldEditPlugin());
		add("Quidditch", new io.github.WelveNia.Quidditch.Main());
	}

	private void add(String name, JavaPlugin plugin) {
		plugin.init(name, new File(pluginFolder, name));
		pluginManager.plugins.put(name, plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plugin whose plugin.yml the loader holds, with its commands, and enables every plugin. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		add((String) description.get("name"), plugin);
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"), plugin)));
		for (Plugin each : pluginManager.plugins.values()) {
			pluginManager.enablePlugin(each);
		}
	}

	public void stop() {
		for (Plugin plugin : pluginManager.plugins.values()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Carries out one line of input; false once the line says stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "join" -> players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5)));
			case "perm" -> player(words[1]).permissions.add("brooms.use");
			case "quidditch" -> ((io.github.WelveNia.Quidditch.Main) pluginManager.getPlugin("Quidditch")).quidditchController.playing
					.add(player(words[1]).getName());
			case "select" -> ((WorldEditPlugin) pluginManager.getPlugin("WorldEdit")).setSelection(player(words[1]),
					new Selection(location(words, 2), location(words, 5)));
			case "cmd" -> command(words[1].equals("CONSOLE") ? console : player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			case "slot" -> player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
			case "drop" -> drop(player(words[1]));
			case "move" -> move(player(words[1]), location(words, 2));
			case "tick" -> tick(Integer.parseInt(words[1]));
			case "show" -> out.println(player(words[1]));
			case "stop" -> {
				return false;
			}
			default -> out.println("Unknown action: " + line);
			}
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace(out);
		} catch (Exception e) {
			out.println("Cannot do that: " + e);
		}
		return true;
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player named " + name);
		}
		return players.get(name);
	}

	private Location location(String[] words, int start) {
		return new Location(world, Double.parseDouble(words[start]), Double.parseDouble(words[start + 1]),
				Double.parseDouble(words[start + 2]));
	}

	/** Runs the command with its arguments; when onCommand returns false, the sender gets its usage. */
	private void command(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || !pluginManager.isPluginEnabled(command.plugin)) {
			// Bukkit answers an unknown command with a hint to type /help; this stub sends only
			// this shorter line.
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// Bukkit replaces <command> in the usage with the label and sends each line
				// separately; this stub sends the usage string exactly as written.
				sender.sendMessage(command.usage);
			}
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	private void drop(Player player) throws ReflectiveOperationException {
		ItemStack item = player.getItemInHand();
		if (item != null) {
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
			pluginManager.callEvent(new PlayerDropItemEvent(player, new Item(item)));
		}
	}

	/** Moving down while not flying adds the drop to the fall distance, as falling does. */
	private void move(Player player, Location to) {
		// A real server clears the fall distance when the player lands; nothing in this stub ever
		// lowers it, so any reset must come from the plugin.
		double drop = player.getLocation().getY() - to.getY();
		if (!player.isFlying() && drop > 0) {
			player.setFallDistance(player.getFallDistance() + (float) drop);
		}
		player.teleport(to);
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
				task.tick();
			}
		}
	}

	/** Loads the plugin from its jar (target/Brooms.jar unless named) and reads actions from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8), new File("plugins"));
		URL jar = new File(args.length > 0 ? args[0] : "target/Brooms.jar").toURI().toURL();
		server.load(new URLClassLoader(new URL[] { jar }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.stop();
	}
}
