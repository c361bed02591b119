// Stand-in (an interface in the real API): 36 slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory
{
	private ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() { return contents.clone(); }
	/**
	 * Longer arrays are cut to 36 here, where Bukkit throws instead.
	 */
	public void setContents(ItemStack[] items) { contents = Arrays.copyOf(items, 36); }
}
