/* Stand-in for a Bukkit plugin command: its name, its usage line and the plugin that owns it. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	public final String usage;
	public final Plugin plugin;

	public Command(String name, String usage, Plugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}
}
