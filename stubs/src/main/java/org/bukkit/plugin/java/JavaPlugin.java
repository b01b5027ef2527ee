// Stand-in for the server API: a plug-in's main class, loaded from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/** Reads plugin.yml through the loader, creates its main class in plugins/<name>/ and enables it. */
	public static JavaPlugin enable(Server server, ClassLoader loader, File plugins) throws Exception {
		FileConfiguration yml = new FileConfiguration(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getConstructor().newInstance();
		plugin.server = server;
		plugin.dataFolder = new File(plugins, yml.getString("name"));
		plugin.logger = Logger.getLogger(yml.getString("name"));
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, a missing or unreadable config.yml throws here, and the jar's own
		// config.yml is not applied as defaults.
		if (config == null) try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			config = new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
