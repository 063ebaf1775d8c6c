/* Stand-in for Bukkit's game modes; the stand-in server's players are in survival. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
