/*
 * Handles the /duels command for players, choosing a branch first by how many arguments were given
 * and then by the first argument, matched case-insensitively. Players can join an open arena,
 * challenge and accept private duels, pick a kit and view a top-ten wins list. Admin subcommands
 * store two spawn points per admin in static maps, which createarena then turns into a saved
 * two-player arena. The static maps are kept per player name, so their contents persist between
 * commands and any other class can read them.
 */
package main.dartanman.duels.commands;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import main.dartanman.duels.Main;
import main.dartanman.duels.arena.Arena;
import main.dartanman.duels.utils.PrivateGameList;
import main.dartanman.duels.utils.ValueComparator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DuelsCmd implements CommandExecutor
{

	public Main plugin;
	
	public DuelsCmd(Main pl)
	{
		this.plugin = pl;
	}
	
	/**
	 * Holds each player's location from just before they were put into an arena by join or accept,
	 * keyed by player name.
	 */
	public static HashMap<String, Location> locMap = new HashMap<String, Location>();
	/**
	 * The first spawn point set by each admin with setspawn1; createarena reads it as the blue
	 * spawn and then removes it.
	 */
	public static HashMap<String, Location> spawnOne = new HashMap<String, Location>();
	/**
	 * The second spawn point set by each admin with setspawn2; createarena reads it as the red
	 * spawn and then removes it.
	 */
	public static HashMap<String, Location> spawnTwo = new HashMap<String, Location>();
	/**
	 * Holds the kit name each player chose with /duel kit, always stored lowercased.
	 */
	public static HashMap<String, String> kitMap = new HashMap<String, String>();
	
	// Returns a copy of the map ordered by its values
	public static Map sortByValue( Map unsortedMap )
	{

	      // Entries are ordered by the ValueComparator built over the same map, so the order comes
	      // from the values rather than the keys.
	      Map sortedMap = new TreeMap(new ValueComparator(unsortedMap));
	      sortedMap.putAll(unsortedMap);

	      return sortedMap;

	  }
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		
		// The prefix and the help title are read from the config on every command, with '&' colour
		// codes turned into chat colours.
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));
		String helpTitle =  ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HelpTitle"));
		
		if(!(sender instanceof Player))
		{
			sender.sendMessage("You must be a Player to use this command!");
			// Console and other non-player senders are refused, and the method returns false.
			return false;
		}
		
		else
		{
			
			final Player p = (Player) sender;
			
			// Dispatch is by argument count: none gives a hint, one covers the single-word
			// subcommands, two covers subcommands that take a name, and any other count is treated
			// as an error.
			if(args.length == 0)
			{
				
				p.sendMessage(ChatColor.RED + "Try /duels help");
				
				
				return true;
				
			}
			
			else if (args.length == 1)
			{
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?"))
				{
					
					p.sendMessage(helpTitle);
					p.sendMessage(ChatColor.GOLD + "/duel help " + ChatColor.RESET + "- " + ChatColor.GREEN + "Shows this help menu");
					p.sendMessage(ChatColor.GOLD + "/duel kits " + ChatColor.RESET + "- " + ChatColor.GREEN + "View all Duel Kits");
					p.sendMessage(ChatColor.GOLD + "/duel kit <kitname> " + ChatColor.RESET + "- " + ChatColor.GREEN + "Equip <kitname> for your duels");
					p.sendMessage(ChatColor.GOLD + "/duel join " + ChatColor.RESET + "- " + ChatColor.GREEN + "Join a random duel");
					p.sendMessage(ChatColor.GOLD + "/duel challenge <player> " + ChatColor.RESET + "- " + ChatColor.GREEN + "Challenge a player to a duel");
					p.sendMessage(ChatColor.GOLD + "/duel accept " + ChatColor.RESET + "- " + ChatColor.GREEN + "Accept a challenge");
					p.sendMessage(ChatColor.GOLD + "/duel admin " + ChatColor.RESET + "- " + ChatColor.GREEN + "Shows the Admin help menu");

					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("join"))
				{
					
					boolean found = false;
					
					// The first arena that is not playing takes the player, so arenas are tried in
					// the order the arena manager returns them.
					for(Arena a : plugin.am.getArenas())
					{
						
						if(!a.isArenaPlaying())
						{
							
							// The location is recorded before addPlayer, because addPlayer or
							// checkToStart may move the player.
							locMap.put(p.getName(), p.getLocation());
							found = true;
							a.addPlayer(p);
							// checkToStart runs after each join, so the arena decides whether it
							// now has enough players.
							a.checkToStart();
							break;
							
						}
						
					}
					
					if(!found)
					{
						
						p.sendMessage(prefix + ChatColor.RED + "There are no available games right now! Try again later!");
						
					}
					
					else if(found)
					{
						
						p.sendMessage(prefix + "You will join the next available game!");
						
					}
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("admin"))
				{
					
					if(!p.hasPermission("duels.admin"))
					{
						
						p.sendMessage(ChatColor.RED + "You don't have permission for that!");
						
						return true;
						
					}
					
					p.sendMessage(helpTitle);
					p.sendMessage(ChatColor.GOLD + "/duel setspawn1 " + ChatColor.RESET + "- " + ChatColor.GREEN + "Save your current location as SpawnPoint 1 for the next arena you make.");
					p.sendMessage(ChatColor.GOLD + "/duel setspawn2 " + ChatColor.RESET + "- " + ChatColor.GREEN + "Save your current location as SpawnPoint 2 for the next arena you make.");
					p.sendMessage(ChatColor.GOLD + "/duel createarena <arena> " + ChatColor.RESET + "- " + ChatColor.GREEN + "Create an Arena with the 2 SpawnPoints you just set.");
					p.sendMessage(ChatColor.GOLD + "/duel createkit <kitname> " + ChatColor.RESET + "- " + ChatColor.GREEN + "Create a kit with your current inventory.");
					p.sendMessage(ChatColor.GOLD + "/duel deletekit <kitname> " + ChatColor.RESET + "- " + ChatColor.GREEN + "Delete a kit");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("setspawn1"))
				{
					
					if(!p.hasPermission("duels.admin"))
					{
						
						p.sendMessage(ChatColor.RED + "You don't have permission for that!");
						
						return true;
						
					}
					
					spawnOne.put(p.getName(), p.getLocation());
					p.sendMessage(prefix + "SpawnPoint 1 Set!");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("setspawn2"))
				{
					
					if(!p.hasPermission("duels.admin"))
					{
						
						p.sendMessage(ChatColor.RED + "You don't have permission for that!");
						
						return true;
						
					}
					
					spawnTwo.put(p.getName(), p.getLocation());
					p.sendMessage(prefix + "SpawnPoint 2 Set!");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("accept"))
				{
					
					PrivateGameList pgl = null;
					
					Iterator<PrivateGameList> iterator = plugin.pglm.getLists().iterator();
					
					while(iterator.hasNext())
					{
						
						// Requests are scanned in order, and the first one whose second player
						// matches the sender's name, ignoring case, is accepted.
						PrivateGameList list = iterator.next();
						Player p1 = list.getPlayerOne();
						
						if(list.getPlayerTwo().getName().equalsIgnoreCase(p.getName()))
						{
							
							boolean found = false;
							
							for(Arena a : plugin.am.getArenas())
							{
								
								// Only a completely empty arena is used, because both duelists
								// must enter together.
								if(a.getCurrentPlayerCount() == 0)
								{
									
									locMap.put(p.getName(), p.getLocation());
									// Both players' current locations are saved before either is
									// added to the arena.
									locMap.put(list.getPlayerOne().getName(), list.getPlayerOne().getLocation());
									found = true;
									a.addPlayer(p);
									a.addPlayer(list.getPlayerOne());
									a.checkToStart();
									break;
									
								}
								
							}
							
							if(!found)
							{
								
								p.sendMessage(prefix + ChatColor.RED + "There are no available games right now! Try again later!");
								// When no empty arena is found, both the challenger and the
								// accepting player are told.
								p1.sendMessage(prefix + ChatColor.RED + "There are no available games right now! Try again later!");
							}
							
							// The matched request is remembered even when no arena was free, so it
							// is removed below in either case and must be sent again.
							pgl = list;
							break;
							
						}
						
					}
					
					if(plugin.pglm.getLists().contains(pgl))
					{
						
						plugin.pglm.removeList(pgl.getName());
						
					}
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("createarena"))
				{
					
					if(!p.hasPermission("duels.admin"))
					{
						
						p.sendMessage(ChatColor.RED + "You don't have permission for that!");
						p.sendMessage(ChatColor.RED + "Try /duels help");
						return true;
						
					}
					
					// createarena with no name only prints the usage hint, after the permission
					// check.
					p.sendMessage(ChatColor.RED + "Try /duels createarena <arena>");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("kits"))
				{
					
					p.sendMessage(prefix + " Kits: ");
					
					// Kit names are the direct child keys of the Kits section of the config.
					for(String kitName : plugin.getConfig().getConfigurationSection("Kits").getKeys(false))
					{
						
						sender.sendMessage(kitName);
						
					}
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("top"))
				{
					
					HashMap<String, Integer> map = new HashMap<String, Integer>();
					
					for(String uuid : plugin.getWinsFile().getConfigurationSection("Wins").getKeys(false))
					{
						
						// Wins are stored by UUID, and each one is shown under the player's name
						// from getNameFromUUID.
						map.put(plugin.getNameFromUUID(uuid), plugin.getWinsFile().getInt("Wins." + uuid));
						
					}
					
					Map sortedMap = sortByValue(map);
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("TopTenHeader")));
					
					// x counts down from 10, once for each line printed. With 25 entries the loop
					// stops after ten lines, and with 3 entries it prints all three.
					int x = 10;
					
					for(Object key : sortedMap.keySet())
					{
						
						if(x == 0)
						{
							
							break;
							
						}
						
						String playerName = key.toString();
						
						p.sendMessage(playerName + ": " + sortedMap.get(key));
						
						x--;
						
					}
					
					return true;
					
				}

				p.sendMessage(ChatColor.RED + "Try /duels help");
				
				return true;
				
			}
			
			else if(args.length == 2)
			{
				
				if(args[0].equalsIgnoreCase("challenge"))
				{
					
					Player target = Bukkit.getPlayer(args[1]);
					
					if(target == null)
					{
						
						p.sendMessage(ChatColor.RED + args[1] + " is not online!");
						
						return true;
						
					}
					
					// The request is stored under the challenger's name followed by the target's,
					// so A challenging B is named "AB".
					plugin.pglm.createList(p.getName() + target.getName(), p, target);
					
					p.sendMessage(prefix + "Request sent to " + target.getName());
					target.sendMessage(prefix + p.getName() + " has requested to Duel you. Type \"/duel accept\" to accept.");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("kit"))
				{
					
					// The argument is lowercased before the lookup, so only kit keys written in
					// lowercase in the config can ever match.
					if(plugin.getConfig().getConfigurationSection("Kits").getKeys(false).contains(args[1].toLowerCase()))
					{
						
						kitMap.put(p.getName(), args[1].toLowerCase());
						p.sendMessage(prefix + "Successfully equipped \"" + args[1] + "\"");
						return true;
						
					}
					
					else
					{
						
						p.sendMessage(prefix + "\"" + args[1] + "\" is not a kit!");
						
						return true;
						
					}
					
				}
				
				// challenge and kit are handled above this check, so any player may use them.
				// Every other two-argument subcommand requires duels.admin.
				if(!p.hasPermission("duels.admin"))
				{
					
					p.sendMessage(ChatColor.RED + "You don't have permission for that!");
					p.sendMessage(ChatColor.RED + "Try /duels help");
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("createarena"))
				{
					
					// Both spawn points must have been set by this same admin, because the maps
					// are keyed by player name.
					if(!spawnOne.containsKey(p.getName()) || !spawnTwo.containsKey(p.getName()))
					{
						
						p.sendMessage(ChatColor.RED + "You must set both SpawnPoints first!");
						
						return true;
						
					}
					
					String name = args[1];
					List<String> list = plugin.getArenasFile().getStringList("ArenaList");
					
					// Names are compared exactly against ArenaList, so names that differ only in
					// case count as different arenas.
					if(list.contains(name))
					{
						
						p.sendMessage(prefix + ChatColor.RED + "An arena named " + name + " already exists!");
						
						return true;
						
					}
					
					list.add(name);
					
					plugin.getArenasFile().set("ArenaList", list);
					
					// Every arena created here has a minimum and a maximum of 2 players.
					plugin.getArenasFile().set("Arenas." + name + ".maxPlayers", 2);
					plugin.getArenasFile().set("Arenas." + name + ".minPlayers", 2);
					plugin.getArenasFile().set("Arenas." + name + ".World", spawnOne.get(p.getName()).getWorld().getName());
					plugin.getArenasFile().set("Arenas." + name + ".blueSpawn" + ".X", spawnOne.get(p.getName()).getBlockX());
					plugin.getArenasFile().set("Arenas." + name + ".blueSpawn" + ".Y", spawnOne.get(p.getName()).getBlockY());
					plugin.getArenasFile().set("Arenas." + name + ".blueSpawn" + ".Z", spawnOne.get(p.getName()).getBlockZ());
					plugin.getArenasFile().set("Arenas." + name + ".redSpawn" + ".X", spawnTwo.get(p.getName()).getBlockX());
					plugin.getArenasFile().set("Arenas." + name + ".redSpawn" + ".Y", spawnTwo.get(p.getName()).getBlockY());
					plugin.getArenasFile().set("Arenas." + name + ".redSpawn" + ".Z", spawnTwo.get(p.getName()).getBlockZ());
				
					// The arena data is saved to disk before it is read back to build the live
					// arena.
					plugin.saveArenasFile();
					
					// Coordinates are read back as block integers, so a spawn taken at X 10.7
					// becomes 10.0, and the facing direction is not kept.
					int bX = plugin.getArenasFile().getInt("Arenas." + name + ".blueSpawn.X");
					int bY = plugin.getArenasFile().getInt("Arenas." + name + ".blueSpawn.Y");
					int bZ = plugin.getArenasFile().getInt("Arenas." + name + ".blueSpawn.Z");

					int rX = plugin.getArenasFile().getInt("Arenas." + name + ".redSpawn.X");
					int rY = plugin.getArenasFile().getInt("Arenas." + name + ".redSpawn.Y");
					int rZ = plugin.getArenasFile().getInt("Arenas." + name + ".redSpawn.Z");
					
					// The world for both spawns comes from spawn point 1, even if spawn point 2
					// was set in another world.
					Location blueSpawn = new Location(Bukkit.getWorld(plugin.getArenasFile().getString("Arenas." + name + ".World")), bX, bY, bZ);
					Location redSpawn = new Location(Bukkit.getWorld(plugin.getArenasFile().getString("Arenas." + name + ".World")), rX, rY, rZ);
					
					// The same values that were just saved register the arena with the arena
					// manager, so it can be joined without a reload.
					plugin.am.createArena(name, 2, 2, blueSpawn, redSpawn, Bukkit.getWorld(plugin.getArenasFile().getString("Arenas." + name + ".World")));
					
					p.sendMessage(prefix + "Arena \"" + name + "\" Created!");
					
					// The pending spawn points are cleared, so the next arena needs both setspawn
					// commands again.
					spawnOne.remove(p.getName());
					spawnTwo.remove(p.getName());
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("createKit"))
				{
					
					// createKit and deleteKit are matched ignoring case, like every other
					// subcommand.
					plugin.km.createKit(p, args[1]);
					
					p.sendMessage(prefix + "Kit \"" + args[1] + "\" Created!");
					
					return true;
					
				}
				
				else if(args[0].equalsIgnoreCase("deleteKit"))
				{
					
					// The confirmation message is sent after removeKit without checking whether
					// the kit existed.
					plugin.km.removeKit(p, args[1]);
					
					p.sendMessage(prefix + "Kit \"" + args[1] + "\" Deleted!");
					
					return true;
					
				}
				
				p.sendMessage(ChatColor.RED + "Try /duels help");
				
				return true;
				
			}

			else
			{
				
				// Any argument count above two lands here. The sender gets a generic error, and
				// holders of duels.admin get an error-code broadcast.
				sender.sendMessage(ChatColor.RED + "An error has occurred! Online Admins have been contacted.");
				
				Bukkit.broadcast(ChatColor.RED + "[DUELS] Broadcast To Admins: ErrorCode: \"DCMD1!\" Contact Kestrova!", "duels.admin");
				
				// Returning false makes Bukkit show the command's usage message as well.
				return false;

			}
			
		}
		
	}
	
}
