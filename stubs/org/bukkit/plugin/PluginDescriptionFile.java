// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}

	public List<String> getAuthors() {
		// Reads only the author key, giving [null] when absent; Bukkit also merges authors.
		return Collections.singletonList((String) map.get("author"));
	}

	public String getMain() {
		return (String) map.get("main");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) map.get("commands");
	}
}
