// Stand-in for the server: loads plugins/*.jar, ticks the scheduler and prints console commands.
// The game itself is not rebuilt.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {};
	public final List<String> dispatched = new ArrayList<>();

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Unlike Bukkit, which runs the command and returns false for an unknown one, this stub only
	 * prints and records the line and always returns true.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("> " + commandLine);
		dispatched.add(commandLine);
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<>();
		File dir = new File("plugins");
		File[] jars = dir.listFiles((d, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
			plugins.add(JavaPlugin.enable(server, loader, dir));
		}
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				synchronized (server) {
					server.scheduler.tick();
				}
			}
		}, 0, 50);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
		}
		synchronized (server) {
			for (JavaPlugin plugin : plugins) plugin.onDisable();
		}
		System.exit(0);
	}
}
