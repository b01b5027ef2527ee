/*
 * Sends messages to the logger that Main supplies, info at INFO level and warn at WARNING.
 */
package vk.com.masston.MGiver.managers;

import vk.com.masston.MGiver.Main;

public class LoggerManager {

	private Main main;
	
	public LoggerManager(Main main) {
		this.main = main;
	}
	
	public void info(String message) {
		main.getLogger().info(message);
	}
	
	public void warn(String message) {
		main.getLogger().warning(message);
	}
	
}
