package main.dartanman.duels.utils;

import java.util.Arrays;
import java.util.List;

import main.dartanman.duels.Main;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Kits are kept in config.yml under their lowercased name, as /duel kit looks them up lowercased.
public class KitManager
{
	public Main plugin;

	public KitManager(Main pl)
	{
		this.plugin = pl;
	}

	public void createKit(Player p, String name)
	{
		// All slots are saved, empty ones as null, so a kit restores each item to the same slot.
		plugin.getConfig().set("Kits." + name.toLowerCase(), Arrays.asList(p.getInventory().getContents()));
		plugin.saveConfig();
	}

	public void removeKit(Player p, String name)
	{
		plugin.getConfig().set("Kits." + name.toLowerCase(), null);
		plugin.saveConfig();
	}

	// Fills the player's inventory with the kit; a kit deleted since it was chosen gives nothing.
	public void giveKit(Player p, String name)
	{
		// The name is used as given here, so callers must pass it already lowercased.
		List<?> items = plugin.getConfig().getList("Kits." + name);
		if(items != null)
		{
			// This replaces the whole inventory, so anything the player held before is lost.
			p.getInventory().setContents(items.toArray(new ItemStack[0]));
		}
	}
}
