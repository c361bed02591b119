// Stand-in (an interface in the real API).
package org.bukkit.plugin;

import org.bukkit.StandInServer;
import org.bukkit.event.Listener;

public class PluginManager
{
	public void registerEvents(Listener listener, Plugin plugin) { StandInServer.listeners.add(listener); }
}
