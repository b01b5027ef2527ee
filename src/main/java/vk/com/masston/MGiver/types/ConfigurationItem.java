/*
 * Pairs an item name with its configured command lines, keeping and returning the very list it was
 * given.
 */
package vk.com.masston.MGiver.types;

import java.util.List;

public class ConfigurationItem {

	private String name;
	private List<String> commands;
	
	public ConfigurationItem(String name, List<String> commands) {
		this.name = name;
		this.commands = commands;
	}
	
	public String getName() {
		return name;
	}
	
	public List<String> getCommands() {
		return commands;
	}
	
}
