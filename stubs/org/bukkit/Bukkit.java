// Stand-in: answers from the stand-in server's state.
package org.bukkit;

import java.util.List;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	public static Player getPlayer(String name) { return StandInServer.players.get(name.toLowerCase()); }
	/**
	 * Any name gives a world here; Bukkit returns null for a world that is not loaded.
	 */
	public static World getWorld(String name) { return new World(name); }
	public static PluginManager getPluginManager() { return new PluginManager(); }

	public static int broadcast(String message, String permission)
	{
		List<Player> to = StandInServer.players.values().stream().filter(p -> p.hasPermission(permission)).toList();
		to.forEach(p -> p.sendMessage(message));
		return to.size();
	}

	// null for a player not online since the start
	public static OfflinePlayer getOfflinePlayer(UUID id)
	{
		return StandInServer.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
}
