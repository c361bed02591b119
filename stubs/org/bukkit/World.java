// Stand-in (an interface in the real API): any name is a world.
package org.bukkit;

public class World
{
	private final String name;

	World(String name) { this.name = name; }

	public String getName() { return name; }
}
