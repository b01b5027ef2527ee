// Stand-in for the server API: the console that dispatches commands.
package org.bukkit.command;

public interface CommandSender {
}
