/*
 * One duel arena holds the players who joined, in join order, and whether a duel is running.
 * checkToStart begins the duel once enough players have joined, and endDuel empties the arena for
 * the next players.
 */
package main.dartanman.duels.arena;

import java.util.ArrayList;
import java.util.List;

import main.dartanman.duels.Main;
import main.dartanman.duels.commands.DuelsCmd;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Arena
{
	public Main plugin;
	private int minPlayers;
	private Location blueSpawn;
	private Location redSpawn;
	private List<Player> players = new ArrayList<Player>();
	private boolean playing = false;

	public Arena(Main pl, int minPlayers, Location blueSpawn, Location redSpawn)
	{
		this.plugin = pl;
		this.minPlayers = minPlayers;
		this.blueSpawn = blueSpawn;
		this.redSpawn = redSpawn;
	}

	public boolean isArenaPlaying()
	{
		return playing;
	}

	public List<Player> getPlayers()
	{
		return players;
	}

	public int getCurrentPlayerCount()
	{
		return players.size();
	}

	public void addPlayer(Player p)
	{
		players.add(p);
	}

	// With minPlayers in, the duel starts at the spawns, each player with the kit it chose.
	public void checkToStart()
	{
		if(players.size() < minPlayers)
		{
			return;
		}
		playing = true;
		// Join order picks the side: the first player goes to blue and the second to red, and any
		// others are not moved.
		players.get(0).teleport(blueSpawn);
		players.get(1).teleport(redSpawn);
		for(Player p : players)
		{
			if(DuelsCmd.kitMap.containsKey(p.getName()))
			{
				plugin.km.giveKit(p, DuelsCmd.kitMap.get(p.getName()));
			}
		}
	}

	public void endDuel()
	{
		// Clearing the list also stops ArenaManager from matching these players to this arena on a
		// later death.
		players.clear();
		playing = false;
	}
}
