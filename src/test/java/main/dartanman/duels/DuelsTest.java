/*
 * Each test starts the plugin afresh in a temporary folder, with four players placed and Op made
 * an operator. It feeds the plugin command lines and compares what the server printed, or what the
 * YAML files under plugins/Duels saved. run clears the captured output first, so each call returns
 * only the text of its own lines.
 */
package main.dartanman.duels;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import main.dartanman.duels.commands.DuelsCmd;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Drives the plugin through the stand-in server, as players would.
class DuelsTest
{
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception
	{
		// These maps are static and would otherwise carry players, spawns and chosen kits from one
		// test into the next.
		StandInServer.players.clear();
		DuelsCmd.spawnOne.clear();
		DuelsCmd.kitMap.clear();
		System.setOut(new PrintStream(out, true));
		StandInServer.start(dir);
		// The places of Alex and Steve here are where they are sent back after a duel: 9 70 9 and
		// -5 70 2.
		run("tp Op w 0 64 0", "op Op", "tp Alex w 9 70 9", "tp Steve w -5 70 2", "tp Sam w 0 64 0");
	}

	String run(String... lines) throws Exception
	{
		out.reset();
		for(String line : lines)
		{
			StandInServer.line(line);
		}
		return out.toString();
	}

	YamlConfiguration file(String name)
	{
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/Duels/" + name));
	}

	void createArena() throws Exception
	{
		// Spawn one is taken at Op's 0 64 0 and spawn two at 10 64 0, which is where the first and
		// second duelists appear.
		run("Op /duel setspawn1", "tp Op w 10 64 0", "Op /duel setspawn2", "Op /duel createarena Pit");
	}

	@Test
	void commandAnswersPlayersConsoleAndAdmins() throws Exception
	{
		assertEquals("[Steve] Try /duels help\n", run("Steve /duel"));
		String help = run("Steve /duel help");
		assertTrue(help.startsWith("[Steve] --- Duels Help ---\n[Steve] /duel help - Shows"));
		assertEquals(help, run("Steve /duels help"));
		assertEquals("[console] You must be a Player to use this command!\n", run("console /duel help"));
		assertTrue(run("Op /duel admin").contains("[Op] /duel createarena <arena>"));
		assertEquals("[Steve] You don't have permission for that!\n", run("Steve /duel admin"));
		// An unknown sub-command answers the player and is broadcast to Op, who holds every
		// permission.
		assertTrue(run("Steve /duel a b c").matches("\\[Steve] An error has .*\n\\[Op] \\[DUELS] Broadcast .*\n"));
	}

	@Test
	void createArenaSavesBlockCoordinatesAndRefusesBadRequests() throws Exception
	{
		run("tp Op w 10.5 64 -3.2", "Op /duel setspawn1");
		assertEquals("[Op] You must set both SpawnPoints first!\n", run("Op /duel createarena Pit"));
		run("Op /duel setspawn2");
		assertTrue(run("Steve /duel createarena Pit").startsWith("[Steve] You don't have permission"));
		assertEquals("[Op] Try /duels createarena <arena>\n", run("Op /duel createarena"));
		assertEquals("[Op] [Duels] Arena \"Pit\" Created!\n", run("Op /duel createarena Pit"));
		// The spawn was set at z -3.2 and is stored as its block, floor(-3.2) = -4.
		assertEquals(-4, file("arenas.yml").getInt("Arenas.Pit.blueSpawn.Z"));
		// Reusing the name is refused, and ArenaList keeps a single entry.
		assertTrue(run("Op /duel setspawn1", "Op /duel setspawn2", "Op /duel createarena Pit").endsWith("Pit already exists!\n"));
		assertEquals(1, file("arenas.yml").getStringList("ArenaList").size());
	}

	@Test
	void duelStartsWithKitsAndEndsWithAWin() throws Exception
	{
		createArena();
		run("give Op BOW 1", "give Op ARROW 16", "Op /duel createkit Archer", "give Steve STICK 1");
		// A restart runs onEnable again, which rebuilds the arena from arenas.yml and finds the
		// kit in config.yml.
		StandInServer.start(dir); // the arena and the kit outlive a restart
		run("Alex /duel kit Archer");
		assertEquals("[Alex] [Duels] You will join the next available game!\n", run("Alex /duel join"));
		// The split drops Steve's own join reply. Alex, who joined first, stands at the blue spawn
		// with the Archer kit, and Steve, with no kit chosen, keeps his stick at the red spawn.
		assertEquals("[look] Alex at w 0.0 64.0 0.0 holds BOW x1, ARROW x16\n[look] Steve at w 10.0 64.0 0.0 holds STICK x1\n", run("Steve /duel join", "look Alex", "look Steve").split("\n", 2)[1]);
		assertTrue(run("Sam /duel join").contains("There are no available games"));
		run("kill Steve");
		assertEquals(1, file("wins.yml").getInt("Wins." + Bukkit.getPlayer("Alex").getUniqueId()));
		assertTrue(run("look Alex", "look Steve").matches("\\[look] Alex at w 9.0 70.0 9.0 .*\n\\[look] Steve at w -5.0 70.0 2.0 .*\n"));
		// Ending the duel emptied the arena, so Sam can now join it.
		assertTrue(run("Sam /duel join").contains("You will join"));
	}

	@Test
	void challengeIsAcceptedIntoAnEmptyArenaOnce() throws Exception
	{
		createArena();
		assertTrue(run("Alex /duel challenge Steve").matches("\\[Alex] .*Request sent to Steve\n\\[Steve] .*Alex has requested .*\n"));
		assertEquals("[Alex] Nobody is not online!\n", run("Alex /duel challenge Nobody"));
		run("Steve /duel accept");
		// Steve, who accepted, enters first and so takes the blue spawn, with an empty inventory.
		assertTrue(run("look Steve", "look Alex").startsWith("[look] Steve at w 0.0 64.0 0.0 holds \n[look] Alex at w 10.0 64.0 0.0"));
		assertEquals("", run("Steve /duel accept"));
		run("Sam /duel challenge Op");
		// The arena is still busy with Steve and Alex, so both Op and Sam are told that no game is
		// free.
		assertTrue(run("Op /duel accept").matches("\\[Op] .*no available games.*\n\\[Sam] .*no available games.*\n"));
		assertEquals("", run("Op /duel accept"));
	}

	@Test
	void kitsAreCreatedListedEquippedAndDeletedByAdmins() throws Exception
	{
		run("give Op BOW 1", "Op /duel createkit Archer");
		String listed = run("Alex /duel kits");
		assertEquals("[Alex] [Duels]  Kits: \n[Alex] archer\n", listed);
		assertEquals("[Alex] [Duels] Successfully equipped \"Archer\"\n", run("Alex /duel kit Archer"));
		// Alex is not an operator, so neither command changes anything: Mage is not made and
		// Archer stays.
		run("Alex /duel createkit Mage", "Alex /duel deletekit Archer");
		assertEquals("[Alex] [Duels] \"Mage\" is not a kit!\n", run("Alex /duel kit Mage"));
		assertEquals(listed, run("Alex /duel kits"));
		assertEquals("[Alex] [Duels]  Kits: \n", run("Op /duel deletekit Archer", "Alex /duel kits").split("\n", 2)[1]);
	}

	@Test
	void topListsMostWinsFirstAndTiesByName() throws Exception
	{
		for(String wins : new String[] {"Steve 3", "Sam 1", "Alex 3"})
		{
			((Main) StandInServer.plugin).getWinsFile().set("Wins." + Bukkit.getPlayer(wins.split(" ")[0]).getUniqueId(), Integer.valueOf(wins.split(" ")[1]));
		}
		// Alex comes before Steve at the same 3 wins.
		assertEquals("[Op] --- Top Duelists ---\n[Op] Alex: 3\n[Op] Steve: 3\n[Op] Sam: 1\n", run("Op /duel top"));
	}
}
