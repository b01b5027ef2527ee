/*
 * Schedules tasks as repeating Bukkit timers that first run with no delay and then repeat every
 * given number of seconds.
 */
package vk.com.masston.MGiver.utils;

import vk.com.masston.MGiver.Main;
import vk.com.masston.MGiver.types.IRunnable;
import vk.com.masston.MGiver.types.MasstonRunnable;

public class RunnerUtil {

	private Main main;
	
	public RunnerUtil(Main main) {
		this.main = main;
	}
	
	public void startScheduler(MasstonRunnable runnable, long updateTime) {
      // One second is 20 ticks, so an updateTime of 30 gives a period of 600 ticks.
      this.main.getServer().getScheduler().runTaskTimer(this.main, runnable, 0L, 20L*updateTime);
	}
	
	public void startScheduler(IRunnable runnable, long updateTime) {
		// getRunnable is called once here, so the same task object runs on every repeat.
		this.main.getServer().getScheduler().runTaskTimer(this.main, runnable.getRunnable(), 0L, 20L*updateTime);
  }
	
}
