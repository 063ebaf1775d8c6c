package org.bukkit;

/** Stand-in for Bukkit's game modes; the stand-in server's players are in survival. */
public enum GameMode {
	SURVIVAL, CREATIVE
}
