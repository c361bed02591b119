// Stand-in (an interface in the real API), made by the stand-in server only: its UUID comes from its name,
// as on an offline-mode server, and an op holds every permission.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, OfflinePlayer
{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean op;

	public Player(String name) { this.name = name; }

	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
	public void sendMessage(String message) { StandInServer.print(name, message); }
	public boolean hasPermission(String name) { return op; }
	public void setOp(boolean value) { op = value; }
	public Location getLocation() { return location; }
	public PlayerInventory getInventory() { return inventory; }
	public boolean teleport(Location location) { this.location = location; return true; }
}
