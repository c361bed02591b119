/*
 * Starts the duels plugin. Enabling makes sure config.yml and wins.yml exist in the data folder,
 * loads wins.yml and arenas.yml, and builds the arena, challenge-list and kit managers. It then
 * re-creates each arena named under ArenaList and hooks up the duel command and the death and
 * respawn listener. Other classes read and edit the two loaded files through the getters, and an
 * edit reaches disk only through saveWinsFile or saveArenasFile.
 */
package main.dartanman.duels;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import main.dartanman.duels.arena.ArenaManager;
import main.dartanman.duels.commands.DuelsCmd;
import main.dartanman.duels.utils.KitManager;
import main.dartanman.duels.utils.PrivateGameListManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public ArenaManager am;
	public PrivateGameListManager pglm;
	public KitManager km;
	private FileConfiguration winsFile;
	private FileConfiguration arenasFile;

	public void onEnable()
	{
		saveDefaultConfig();
		if(!new File(getDataFolder(), "wins.yml").exists())
		{
			saveResource("wins.yml", false);
		}
		winsFile = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "wins.yml"));
		// arenas.yml is not copied from the jar, so on a first start it can be missing; it then
		// loads empty, ArenaList is an empty list and no arena is made.
		arenasFile = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "arenas.yml"));
		// The managers must exist before the loop, which adds arenas through am.
		am = new ArenaManager(this);
		pglm = new PrivateGameListManager();
		km = new KitManager(this);
		for(String name : arenasFile.getStringList("ArenaList"))
		{
			String path = "Arenas." + name;
			World world = Bukkit.getWorld(arenasFile.getString(path + ".World"));
			am.createArena(name, arenasFile.getInt(path + ".maxPlayers"), arenasFile.getInt(path + ".minPlayers"), getSpawn(path + ".blueSpawn", world), getSpawn(path + ".redSpawn", world), world);
		}
		getCommand("duel").setExecutor(new DuelsCmd(this));
		Bukkit.getPluginManager().registerEvents(am, this);
	}

	private Location getSpawn(String path, World world)
	{
		// Coordinates are read as whole numbers, so a saved X of 10 gives a spawn at x 10.0.
		return new Location(world, arenasFile.getInt(path + ".X"), arenasFile.getInt(path + ".Y"), arenasFile.getInt(path + ".Z"));
	}

	public FileConfiguration getWinsFile()
	{
		return winsFile;
	}

	public FileConfiguration getArenasFile()
	{
		return arenasFile;
	}

	public void saveWinsFile()
	{
		save(winsFile, "wins.yml");
	}

	public void saveArenasFile()
	{
		save(arenasFile, "arenas.yml");
	}

	private void save(FileConfiguration file, String name)
	{
		try
		{
			file.save(new File(getDataFolder(), name));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	public String getNameFromUUID(String uuid)
	{
		return Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName();
	}
}
