/*
 * Runs a Bukkit plugin that hands out purchased items by polling a MySQL table. On enable it
 * writes the default config if none exists, builds the logger, opens the database from the
 * database.* settings and loads each configured item code with its command list into a shared map.
 * It then starts LastBuysRunnable on a repeating timer; that task reads the connection and the
 * item map through this class's getters.
 */
package vk.com.masston.MGiver;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import vk.com.masston.MGiver.connection.MySQL;
import vk.com.masston.MGiver.managers.LoggerManager;
import vk.com.masston.MGiver.runnable.LastBuysRunnable;
import vk.com.masston.MGiver.types.ConfigurationItem;
import vk.com.masston.MGiver.utils.RunnerUtil;

public class Main extends JavaPlugin {

	private LoggerManager loggerManager;
	private FileConfiguration configuration;
	private HashMap<String, ConfigurationItem> items;
	private RunnerUtil runnerUtil;
	private MySQL mysql;
	
	public void onEnable() {
        this.saveDefaultConfig();
        
		// Init
		this.loggerManager = new LoggerManager(this);
		this.configuration = this.getConfig();
		
		this.items = new HashMap<String, ConfigurationItem>();
		
		this.runnerUtil = new RunnerUtil(this);
		
		// The connection is made before the timer starts because the task calls getConnection,
		// which reads mysql.
		this.createConnection();
		
		this.loadItems();
		
		// settings.delay is in seconds; RunnerUtil turns it into ticks, so 60 repeats the task
		// every 1200 ticks.
		this.runnerUtil.startScheduler(new LastBuysRunnable(this), configuration.getLong("settings.delay"));
		
		this.getLog().info("Plugin > MDonateGiver 4.6 created by ExampleAuthor");
	}
	
	public void onDisable() {
		this.getLog().info("Plugin > Thanks for using!");
	}

	public RunnerUtil getRunnerUtil() {
		return runnerUtil;
	}
	
	public HashMap<String, ConfigurationItem> getItems() {
		return items;
	}

	/**
	 * Returns null for a code that is not under items; the task logs a warning for such rows.
	 */
	public ConfigurationItem getItem(String name) {
		return items.get(name);
	}
	public LoggerManager getLog() {
		return loggerManager;
	}

	public Connection getConnection() {
		return mysql.getConnection();
	}
	
	private void loadItems() {
		// Only the direct children of items are read; for example, items.vip with two strings
		// becomes item vip with two commands.
		for(String key : configuration.getConfigurationSection("items").getKeys(false)) {
			List<String> commands = configuration.getStringList("items."+key);
			this.items.put(key, new ConfigurationItem(key, commands));
		}
	}
	
	private void createConnection() {
		this.mysql = new MySQL(
				configuration.getString("database.host"), 
				configuration.getString("database.user"), 
				configuration.getString("database.pass"), 
				configuration.getString("database.base"), 
				configuration.getInt("database.port"));
	}
}
