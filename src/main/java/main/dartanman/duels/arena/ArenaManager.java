/*
 * Holds the arenas loaded at start and turns a death inside a running one into a result. Each
 * other player in that arena gets one more win in wins.yml, saved at once, and is sent to the
 * location that DuelsCmd.locMap kept for it. The loser's kept location waits in respawnMap until
 * onRespawn uses it. Every locMap entry used here is removed, so each is used once.
 */
package main.dartanman.duels.arena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.dartanman.duels.Main;
import main.dartanman.duels.commands.DuelsCmd;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

// The arenas in the order they were made; ends a duel when one of its players dies.
public class ArenaManager implements Listener
{
	public Main plugin;
	private List<Arena> arenas = new ArrayList<Arena>();

	// Where each loser goes back to when it respawns.
	private HashMap<String, Location> respawnMap = new HashMap<String, Location>();

	public ArenaManager(Main pl)
	{
		this.plugin = pl;
	}

	public List<Arena> getArenas()
	{
		return arenas;
	}

	public void createArena(String name, int maxPlayers, int minPlayers, Location blueSpawn, Location redSpawn, World world)
	{
		arenas.add(new Arena(plugin, minPlayers, blueSpawn, redSpawn));
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e)
	{
		Player loser = e.getEntity();
		for(Arena a : arenas)
		{
			if(a.isArenaPlaying() && a.getPlayers().contains(loser))
			{
				for(Player winner : a.getPlayers())
				{
					if(!winner.equals(loser))
					{
						String path = "Wins." + winner.getUniqueId();
						// A player with no entry reads as 0, so its first win stores 1.
						plugin.getWinsFile().set(path, plugin.getWinsFile().getInt(path) + 1);
						plugin.saveWinsFile();
						winner.teleport(DuelsCmd.locMap.remove(winner.getName()));
					}
				}
				respawnMap.put(loser.getName(), DuelsCmd.locMap.remove(loser.getName()));
				a.endDuel();
				// Only the first running arena that holds the loser is ended.
				return;
			}
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		if(respawnMap.containsKey(e.getPlayer().getName()))
		{
			e.setRespawnLocation(respawnMap.remove(e.getPlayer().getName()));
		}
	}
}
