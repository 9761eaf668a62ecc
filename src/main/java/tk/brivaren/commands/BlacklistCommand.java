/*
 * Keeps a list of blocked words under blockedWords in the plugin config and enforces it in chat.
 * The add and remove commands save the config straight away, and the chat handler rereads the list
 * for every message, so a change takes effect on the next message.
 */
package tk.brivaren.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import tk.brivaren.ChatPlugin.ChatMain;

public class BlacklistCommand implements CommandExecutor, Listener {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if(sender.hasPermission("chatplugin.blacklist.addremove")){
			// Only two arguments are handled; with two arguments and a first word other than add
			// or remove, no reply is sent.
			if(args.length == 2){
			if(args[0].equalsIgnoreCase("remove")){
				List<String> words = ChatMain.getInstance().getConfig().getStringList("blockedWords");
				// Matching is case-sensitive, so removing "Word" leaves "word" on the list.
				if(words.contains(args[1])){
					words.remove(args[1]);
					ChatMain.getInstance().getConfig().set("blockedWords", words);
					ChatMain.getInstance().saveConfig();
					sender.sendMessage(ChatMain.getInstance().Prefix+"§6 The Word "+args[1]+"§6 was successfully removed from the Blacklist!");
				}else{
					sender.sendMessage(ChatMain.getInstance().Prefix+"§cError, the Word "+args[1]+"§c could not be removed");
				}
			} else if(args[0].equalsIgnoreCase("add")){
				List<String> words = ChatMain.getInstance().getConfig().getStringList("blockedWords");
				// No duplicate check is made, so a word added twice stays blocked after one
				// remove, which deletes only the first copy.
				words.add(args[1]);
				ChatMain.getInstance().getConfig().set("blockedWords", words);
				ChatMain.getInstance().saveConfig();
				sender.sendMessage(ChatMain.getInstance().Prefix+"§6 You have successfully added a new Word ( §c"+args[1]+"§6 )");
				}
			}else sender.sendMessage(ChatMain.getInstance().Prefix+"§c Use /blacklist <add|remove>");
		}else sender.sendMessage(ChatMain.getInstance().Prefix + " " + ChatMain.getInstance().NoPermission);
		return true;		
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();
		for(String word : ChatMain.getInstance().getConfig().getStringList("blockedWords")) {
			// This is a case-sensitive substring test: with "cat" listed, "concatenate" is
			// cancelled but "CAT" gets through.
			if(msg.contains(word)){
				e.setCancelled(true);
				p.sendMessage(ChatMain.getInstance().Prefix + ChatMain.getInstance().BlacklistWordMessage);
				// One match is enough to cancel the message, so the loop stops there and the
				// player gets only one notice.
				break;
		}
	}


}



}
