// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	// A copy: changes count once it is set back
	public ItemMeta getItemMeta()
	{
		// AIR gets a meta too here; Bukkit gives null.
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
		return true;
	}
}
