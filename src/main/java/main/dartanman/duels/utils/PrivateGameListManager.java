package main.dartanman.duels.utils;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.bukkit.entity.Player;

// The open challenges by name; a second challenge under the same name replaces the first.
public class PrivateGameListManager
{
	/**
	 * Insertion order is kept, so getLists returns challenges oldest first.
	 */
	private LinkedHashMap<String, PrivateGameList> lists = new LinkedHashMap<String, PrivateGameList>();

	public void createList(String name, Player one, Player two)
	{
		lists.put(name, new PrivateGameList(name, one, two));
	}

	public Collection<PrivateGameList> getLists()
	{
		// This is a live view: removeList shows through it, and createList during iteration can
		// throw ConcurrentModificationException.
		return lists.values();
	}

	public void removeList(String name)
	{
		lists.remove(name);
	}
}
