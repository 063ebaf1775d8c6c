/* Stand-in for Bukkit's BukkitRunnable: a task that the stand-in server runs by its delay and period in ticks. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}

	/** Called by the server once a tick: runs the task when its wait is over. */
	public void tick() {
		if (--wait <= 0) {
			wait = period;
			run();
		}
	}
}
