// Stand-in: saves itself as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.Constructor;

public abstract class FileConfiguration extends ConfigurationSection
{
	static final Yaml YAML;

	static
	{
		// Items are written with their class as a tag, and the only tagged objects read back.
		LoaderOptions load = new LoaderOptions();
		load.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
		YAML = new Yaml(new Constructor(load));
	}

	FileConfiguration() { super(new LinkedHashMap<>()); }

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		try(Writer w = new FileWriter(file)) { YAML.dump(map, w); }
	}
}
