// Stand-in for a Minecraft server: runs the plugin on lines from standard input (see README.md).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println("[Console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.handle(in.nextLine());
		}
	}

	public StandInServer() throws ReflectiveOperationException {
		Bukkit.setServer(this);
		String main = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.onEnable();
	}

	public void handle(String line) {
		String[] words = line.split(" ");
		String message = line.substring(words[0].length()).trim();
		Player player = players.get(words[0]);
		try {
			if (line.startsWith("/")) {
				run(console, line);
			} else if (words[0].equals("join")) {
				players.put(words[1], new User(words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (message.startsWith("/")) {
				if (!call(new PlayerCommandPreprocessEvent(player, message)).isCancelled()) {
					run(player, message);
				}
			} else if (!call(new AsyncPlayerChatEvent(player, message)).isCancelled()) {
				// Handlers cannot change this text, which Bukkit builds from the event's format
				// and message.
				broadcastMessage("<" + words[0] + "> " + message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void run(CommandSender sender, String message) {
		String[] words = message.substring(1).split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private PlayerEvent call(PlayerEvent event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Runs every public handler whose first parameter fits, in registration order,
				// without Bukkit's priorities or ignoreCancelled skipping.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size() + 1;
	}

	private static class User implements Player {
		private final String name;
		private final List<String> permissions;

		User(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String name) {
			// Checks only names given on the join line; Bukkit also applies permission defaults
			// and operator status.
			return permissions.contains(name);
		}
	}
}
