// Stand-in for the server API: a YAML file read with dotted paths.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {

	private final Map<?, ?> map;

	public FileConfiguration(Map<?, ?> map) {
		this.map = map;
	}

	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			Object next = null;
			if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (String.valueOf(e.getKey()).equals(key)) next = e.getValue();
			}
			o = next;
		}
		return o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public long getLong(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).longValue() : 0;
	}

	public int getInt(String path) {
		return (int) getLong(path);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List) for (Object e : (List<?>) o) list.add(String.valueOf(e));
		return list;
	}

	public FileConfiguration getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof Map ? new FileConfiguration((Map<?, ?>) o) : null;
	}

	/**
	 * The deep flag is ignored: only top-level keys are returned, whereas Bukkit with deep true
	 * also lists nested keys as dotted paths.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Object k : map.keySet()) keys.add(String.valueOf(k));
		return keys;
	}
}
