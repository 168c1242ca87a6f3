// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

public enum Material
{
	/**
	 * Only four of Bukkit's materials.
	 */
	AIR,
	DIAMOND_SWORD,
	BOW,
	STICK
}
