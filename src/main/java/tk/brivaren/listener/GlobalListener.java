/*
 * Enforces the chat switch: while Chat_Command.chat is false, each chat message from a player
 * without chatplugin.bypass is cancelled and the player is told why.
 */
package tk.brivaren.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import tk.brivaren.ChatPlugin.ChatMain;
import tk.brivaren.commands.Chat_Command;

public class GlobalListener implements Listener {
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(Chat_Command.chat) return;
		if(e.getPlayer().hasPermission("chatplugin.bypass")){
			return;
		} else {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatMain.getInstance().Prefix + " "+ ChatMain.getInstance().CantWriteInOffChat);
		}
	}
}
