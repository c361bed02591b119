// Stand-in: reads a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration c = new YamlConfiguration();
		try(Reader r = new FileReader(file))
		{
			Map<String, Object> m = YAML.load(r);
			if(m != null) c.map.putAll(m);
		}
		catch(FileNotFoundException e) {}
		catch(IOException e) { e.printStackTrace(); }
		return c;
	}
}
