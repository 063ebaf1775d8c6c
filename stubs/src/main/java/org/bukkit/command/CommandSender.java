/* Stand-in for Bukkit's CommandSender: the stand-in server prints each message with the receiver's name. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public interface CommandSender {
	String getName();

	default void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + getName() + "] " + message);
	}
}
