/*
 * Reloads the plugin config from disk for a sender with chatplugin.reload who gives no arguments.
 */
package tk.brivaren.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tk.brivaren.ChatPlugin.ChatMain;

public class Command_Reload implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender.hasPermission("chatplugin.reload")) {
			if(args.length == 0) {
				// The confirmation is sent before the reload. The message fields in ChatMain keep
				// their old text, while the blacklist, which is read on each use, picks up the new
				// file.
				sender.sendMessage(ChatMain.getInstance().Prefix + " §aConfig reloaded");
				ChatMain.getInstance().reloadConfig();
			} else {
				sender.sendMessage(ChatMain.getInstance().Prefix+"§c Use /chreload");
			}
		} else {
			sender.sendMessage(ChatMain.getInstance().Prefix + " " +ChatMain.getInstance().NoPermission);
		}
		return true;
	}
}
