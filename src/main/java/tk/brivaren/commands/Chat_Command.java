/*
 * Flips a global chat switch that GlobalListener checks on every chat message. Only players with
 * chatplugin.mute can use it; each use inverts the flag, confirms to the sender and broadcasts the
 * new state to everyone.
 */
package tk.brivaren.commands;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import tk.brivaren.ChatPlugin.ChatMain;

public class Chat_Command implements CommandExecutor {

/**
 * Starts true, so chat is open until someone toggles it off. The value is
 * shared by every instance and is not saved across restarts.
 */
public static boolean chat = true;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		
		// p is null for a non-player sender, but it is used only inside the Player branch below.
		Player p = sender instanceof Player ? (Player)sender : null;
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		if(sender.hasPermission("chatplugin.mute")) {
			if(sender instanceof Player) {
				if(chat) {
					chat = false;
					p.sendMessage(ChatMain.getInstance().Prefix + " §aYou have successfully disabled the Chat");
					Bukkit.broadcastMessage(ChatMain.getInstance().Prefix + ChatMain.getInstance().ChatOffMessage);
				} else {
					chat = true;
					p.sendMessage(ChatMain.getInstance().Prefix + " §aYou have successfully enabled the Chat");
					Bukkit.broadcastMessage(ChatMain.getInstance().Prefix + ChatMain.getInstance().ChatOnMessage);
				}
			} else {
				console.sendMessage(ChatMain.getInstance().Prefix + " §cYou must be a Player to use this Command!");
			}
		} else {
			// Unlike the other commands' permission replies, this one carries no Prefix.
			sender.sendMessage(ChatMain.getInstance().NoPermission);
		}
		return true;
	}

}
