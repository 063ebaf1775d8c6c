/* Stand-in for a WorldEdit cuboid selection: the box of blocks between two corner blocks. */
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

public class Selection {
	private final Location min, max;

	public Selection(Location corner1, Location corner2) {
		World world = corner1.getWorld();
		min = new Location(world, Math.min(corner1.getX(), corner2.getX()), Math.min(corner1.getY(), corner2.getY()),
				Math.min(corner1.getZ(), corner2.getZ()));
		max = new Location(world, Math.max(corner1.getX(), corner2.getX()), Math.max(corner1.getY(), corner2.getY()),
				Math.max(corner1.getZ(), corner2.getZ()));
	}

	public Location getMinimumPoint() {
		return min.clone();
	}

	public Location getMaximumPoint() {
		return max.clone();
	}
}
