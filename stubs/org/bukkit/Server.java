// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Declares three methods, far fewer than Bukkit's Server.
 */
public interface Server {
	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	int broadcastMessage(String message);
}
