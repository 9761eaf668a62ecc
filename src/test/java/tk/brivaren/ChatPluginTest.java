/*
 * Drives the chat plugin end to end through StandInServer: each test feeds it script lines such as
 * "join Ann perm", "Ann text", "Ann /cmd" or a bare "/cmd" from the console, then checks the
 * captured standard output, where every delivered message reads "[recipient] text". Before each
 * test the config file is deleted, System.out is redirected into a buffer and a fresh server is
 * built, which loads and enables the plugin. Expected texts come from the plugin instance's
 * fields.
 */
package tk.brivaren;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.*;
import org.yaml.snakeyaml.Yaml;

import tk.brivaren.ChatPlugin.ChatMain;

public class ChatPluginTest {
	// Surefire runs the tests in target/.
	private static final Path CONFIG = Paths.get("plugins/ChatPlugin/config.yml");
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private ChatMain main;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer();
		// Fetched after the server exists, since its constructor creates and enables the plugin.
		main = ChatMain.getInstance();
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	private String run(String... lines) throws Exception {
		// Drops output of earlier calls, so the result holds only these lines.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void enableWritesTheDefaultConfig() throws Exception {
		// Compares parsed YAML, so layout and key order of the written file do not matter.
		Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(defaults, new Yaml().load(Files.newInputStream(CONFIG)));
	}

	@Test
	void dChatTurnsTheChatOffAndOn() throws Exception {
		run("join Ann chatplugin.mute", "join Bob", "join Cid chatplugin.bypass");
		assertTrue(run("Bob hi").contains("[Ann] <Bob> hi"));
		String off = run("Ann /dChat", "Bob hi", "Cid hi");
		assertTrue(off.contains("[Console] " + main.Prefix + main.ChatOffMessage) && off.contains("[Ann] <Cid> hi"));
		assertTrue(off.contains("[Bob] " + main.Prefix + " " + main.CantWriteInOffChat) && !off.contains("<Bob>"));
		String on = run("Ann /dChat", "Bob back");
		assertTrue(on.contains("[Bob] " + main.Prefix + main.ChatOnMessage) && on.contains("[Ann] <Bob> back"));
		// StandInServer's console passes every permission check, yet this command still refuses it
		// as not a player.
		assertEquals("[Console] " + main.Prefix + " §cYou must be a Player to use this Command!\n", run("/dChat"));
		assertEquals("[Bob] " + main.NoPermission + "\n", run("Bob /dChat"));
	}

	@Test
	void blacklistAddsAndRemovesBlockedWords() throws Exception {
		run("join Ann chatplugin.blacklist.addremove", "join Bob", "Ann /blacklist add spam", "Ann /blacklist add eggs");
		assertTrue(Files.readAllLines(CONFIG).containsAll(Arrays.asList("- spam", "- eggs")));
		assertEquals("[Bob] " + main.Prefix + main.BlacklistWordMessage + "\n", run("Bob spam and eggs"));
		run("Ann /blacklist remove spam", "Ann /blacklist remove eggs");
		assertTrue(run("Bob spam and eggs").contains("[Ann] <Bob> spam and eggs"));
		assertEquals("[Ann] " + main.Prefix + "§cError, the Word spam§c could not be removed\n", run("Ann /blacklist remove spam"));
		assertEquals("[Ann] " + main.Prefix + "§c Use /blacklist <add|remove>\n", run("Ann /blacklist add"));
		assertTrue(run("/blacklist add ham", "Bob ham").contains(main.BlacklistWordMessage));
	}

	@Test
	void chreloadAppliesAnEditedConfig() throws Exception {
		run("join Ann chatplugin.reload");
		// Keys absent from this file still resolve from the bundled defaults through
		// FileConfiguration.
		Files.write(CONFIG, Arrays.asList("blockedWords:", "- secret"));
		run("Ann /chreload");
		assertEquals("[Ann] " + main.Prefix + main.BlacklistWordMessage + "\n", run("Ann a secret"));
		assertEquals("[Console] " + main.Prefix + " §aConfig reloaded\n", run("/chreload"));
	}

	@Test
	void clearchatClearsTheChatForEveryone() throws Exception {
		run("join Ann chatplugin.clearchat", "join Bob");
		List<String> cleared = Arrays.asList(run("Ann /clearchat").split("\n"));
		assertEquals(100, Collections.frequency(cleared, "[Bob] "));
		// Every broadcast prints for Ann, Bob, then the console, and split drops the trailing
		// empty string, so the second-to-last line is Bob's copy of the final notice.
		assertEquals("[Bob] " + main.Prefix + " §aThe Chat was cleared", cleared.get(cleared.size() - 2));
		assertEquals("[Bob] " + main.Prefix + " " + main.NoPermission + "\n", run("Bob /clearchat"));
	}

	@Test
	void pluginListIsHiddenWithoutPermission() throws Exception {
		run("join Ann", "join Bob chatplugin.allowcommands");
		String hidden = "[Ann] " + main.Prefix + " §cThe plugin list is hidden!\n";
		assertEquals(hidden + hidden, run("Ann /pl", "Ann /PLUGINS"));
		// Bob's /pl passes the listener and is not a plugin.yml command, so the server answers
		// Unknown command.
		assertEquals("[Bob] Unknown command.\n", run("Bob /pl"));
	}
}
