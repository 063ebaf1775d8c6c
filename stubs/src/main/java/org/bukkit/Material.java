/* Stand-in for Bukkit's block materials: the stand-in world has stone and air. */
package org.bukkit;

public enum Material {
	AIR, STONE;

	public boolean isSolid() {
		return this != AIR;
	}
}
