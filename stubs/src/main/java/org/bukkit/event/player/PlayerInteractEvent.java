/* Stand-in for Bukkit's PlayerInteractEvent: a player clicked with the item in hand. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player player;
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	/** Nothing in the stand-in world follows a right-click, so there is nothing to cancel. */
	public void setCancelled(boolean cancel) {
	}
}
