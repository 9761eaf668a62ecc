/*
 * Runs a chat-moderation plugin. When the server enables it, onEnable writes missing config
 * defaults to disk, registers four commands and three listeners, and stores itself in a static
 * field that the other classes read through getInstance. The public message strings come from the
 * config, with '&' colour codes turned into section-sign codes, and the commands and listeners
 * join them into their replies.
 */
package tk.brivaren.ChatPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

import tk.brivaren.commands.BlacklistCommand;
import tk.brivaren.commands.ChatClearCommand;
import tk.brivaren.commands.Chat_Command;
import tk.brivaren.commands.Command_Reload;
import tk.brivaren.listener.GlobalListener;
import tk.brivaren.listener.PlayerEvents;

public class ChatMain extends JavaPlugin {
	
public static ChatMain plugin;
	
	/**
	 * These initialisers run once, when the object is built, so a later reloadConfig leaves every
	 * one of these strings unchanged.
	 */
	public String NoPermission = ChatColor.translateAlternateColorCodes('&', getConfig().getString("NoPermission"));
	public String Prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
	public String ChatOffMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ChatOffMessage"));
	public String ChatOnMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ChatOnMessage"));
	public String CantWriteInOffChat = ChatColor.translateAlternateColorCodes('&', getConfig().getString("CantWriteInOffChat"));
	public String BlacklistWordMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("BlockedWordMessage"));
	public String plugincommand = ChatColor.translateAlternateColorCodes('&', getConfig().getString("PluginCommandMessage"));
	
	public void onEnable() {
		loadConfig();
		register();
		plugin = this;
		System.out.println("==========[ CHAT-PLUGIN ]==========");
		System.out.println("");
		System.out.println("Plugin Enabled: " + getDescription().getName());
		System.out.println("Plugin-Author: " + getDescription().getAuthors());
		System.out.println("Version: " + getDescription().getVersion());
	}
	
	public void register(){
		this.getCommand("clearchat").setExecutor(new ChatClearCommand());
		this.getCommand("dChat").setExecutor(new Chat_Command());
		this.getCommand("chreload").setExecutor(new Command_Reload());
		this.getCommand("blacklist").setExecutor(new BlacklistCommand());
		Bukkit.getPluginManager().registerEvents(new GlobalListener(), this);
		// A second BlacklistCommand object serves as the chat listener; it holds no fields, so its
		// being separate from the command's executor changes nothing.
		Bukkit.getPluginManager().registerEvents(new BlacklistCommand(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerEvents(), this);
	}
	
	public void loadConfig(){
		// copyDefaults(true) adds keys from the bundled default config that the file on disk
		// lacks, and saveConfig writes the merged result out.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public static ChatMain getInstance(){
		return plugin;
	}
	
}
