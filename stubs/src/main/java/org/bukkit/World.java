/* Stand-in for a Bukkit world: flat, with solid blocks below y = 64 and air from there up. */
package org.bukkit;

import org.bukkit.block.Block;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z, y < 64 ? Material.STONE : Material.AIR);
	}
}
