// Stand-in (an interface in the real API): nested maps reached by dotted paths.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection
{
	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) { this.map = map; }

	/**
	 * This ignores deep and gives only top-level keys, whereas Bukkit's getKeys(true) also lists
	 * nested paths.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }
	public List<String> getStringList(String path) { return get(path) instanceof List l ? new ArrayList<>(l) : new ArrayList<>(); }
	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map m ? new ConfigurationSection(m) : null; }

	private Object get(String path)
	{
		Object o = map;
		for(String key : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		return o;
	}

	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for(int i = 0; i < keys.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		if(value == null) m.remove(keys[keys.length - 1]);
		else m.put(keys[keys.length - 1], value);
	}
}
