/*
 * Handles the clear-chat command: a sender holding chatplugin.clearchat floods everyone's chat
 * with blank broadcasts and then a notice, and anyone else gets the plugin's no-permission reply.
 */
package tk.brivaren.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import tk.brivaren.ChatPlugin.ChatMain;

public class ChatClearCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender.hasPermission("chatplugin.clearchat")) {
			// Enough blank lines to push the old chat off every screen.
			for(int i = 0; i < 100; i++) {
				Bukkit.broadcastMessage("");
			}
			Bukkit.broadcastMessage(ChatMain.getInstance().Prefix + " §aThe Chat was cleared");
		} else {
			sender.sendMessage(ChatMain.getInstance().Prefix + " " + ChatMain.getInstance().NoPermission);
		}
		// Returning true in both branches keeps Bukkit from printing the command's usage text.
		return true;
	}
}
