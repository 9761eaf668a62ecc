package tk.brivaren.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import tk.brivaren.ChatPlugin.ChatMain;

public class PlayerEvents implements Listener {
	
	@EventHandler
	public void onPlugin(PlayerCommandPreprocessEvent e) {
		
		Player p = e.getPlayer();
		String command = e.getMessage();
		
		// The test compares the whole command line, ignoring case, so "/PL" is caught but "/pl x"
		// and "/bukkit:plugins" are not.
		if(command.equalsIgnoreCase("/plugins") || command.equalsIgnoreCase("/pl")) {
			if(p.hasPermission("chatplugin.allowcommands")){
				return;
			}
			e.setCancelled(true);
			p.sendMessage(ChatMain.getInstance().Prefix + ChatMain.getInstance().plugincommand);
		}
		
	}
	
}
