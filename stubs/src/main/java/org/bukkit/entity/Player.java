/* Stand-in for a Bukkit player, in survival mode; the stand-in server moves it and prints its messages. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean flying, allowFlight;
	private float flySpeed = 0.1F, fallDistance;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float distance) {
		fallDistance = distance;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Bukkit throws when a player is set flying without allow-flight; this stub accepts any value.
	 */
	public void setFlying(boolean value) {
		flying = value;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/**
	 * Bukkit rejects speeds outside -1 to 1; this stub stores any value.
	 */
	public void setFlySpeed(float value) {
		flySpeed = value;
	}

	/**
	 * Always survival here.
	 */
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public String toString() {
		return name + " at " + location + ", flying " + flying + ", allow-flight " + allowFlight + ", fly speed "
				+ flySpeed + ", fall distance " + fallDistance + ", inventory " + inventory;
	}
}
