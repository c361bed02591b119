// Stand-in: its data folder and commands come from the stand-in server.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.StandInServer;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin
{
	private FileConfiguration config;

	public FileConfiguration getConfig()
	{
		// Bukkit also sets the bundled config.yml as defaults, whereas this stub reads only the
		// file.
		if(config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		return config;
	}

	public void saveConfig()
	{
		try { getConfig().save(new File(getDataFolder(), "config.yml")); } catch(IOException e) { e.printStackTrace(); }
	}

	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public void saveResource(String resourcePath, boolean replace)
	{
		File file = new File(getDataFolder(), resourcePath);
		if(file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/" + resourcePath))
		{
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch(IOException e) { throw new UncheckedIOException(e); }
	}

	public File getDataFolder() { return StandInServer.dataFolder; }
	public PluginCommand getCommand(String name) { return StandInServer.commands.get(name); }
	public void onEnable() {}
	public void onDisable() {}
}
