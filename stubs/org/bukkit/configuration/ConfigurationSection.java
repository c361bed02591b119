// Stand-in (an interface in the real API): nested maps reached by dotted paths.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection
{
	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) { this.map = map; }

	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public List<?> getList(String path) { return get(path) instanceof List ? (List<?>) get(path) : null; }

	public List<String> getStringList(String path) { return getList(path) == null ? new ArrayList<>() : new ArrayList<>((List<String>) getList(path)); }

	public ConfigurationSection getConfigurationSection(String path)
	{
		return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
	}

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
