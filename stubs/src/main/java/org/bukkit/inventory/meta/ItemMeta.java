// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable
{
	private String displayName;
	private List<String> lore;
	private boolean unbreakable;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}

	// A new list the caller may change, or null when the item has no lore
	public List<String> getLore()
	{
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public Spigot spigot()
	{
		return new Spigot();
	}

	public class Spigot
	{
		public boolean isUnbreakable()
		{
			return unbreakable;
		}

		public void setUnbreakable(boolean unbreakable)
		{
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	@Override
	public ItemMeta clone()
	{
		try
		{
			return (ItemMeta) super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
