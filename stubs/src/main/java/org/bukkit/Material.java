package org.bukkit;

/** Stand-in for Bukkit's block materials: the stand-in world has stone and air. */
public enum Material {
	AIR, STONE;

	public boolean isSolid() {
		return this != AIR;
	}
}
