// Stand-in for the server API: repeating tasks, counted in ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Object[]> tasks = new ArrayList<>();
	private long now;

	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Object[] {task, now + delay, period});
	}

	/** Runs every task due at the current tick, then advances one tick. */
	public void tick() {
		for (Object[] t : new ArrayList<>(tasks)) {
			if ((long) t[1] > now) continue;
			t[1] = now + (long) t[2];
			try {
				((Runnable) t[0]).run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		now++;
	}
}
