// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

// The one player of the stand-in server: what it is sent and hears is printed to out
public class Player implements CommandSender
{
	public final Set<String> permissions = new HashSet<>();
	public ItemStack hand = new ItemStack(Material.AIR);
	private final PrintStream out;

	public Player(PrintStream out)
	{
		this.out = out;
	}

	@Override
	public void sendMessage(String message)
	{
		out.println(message);
	}

	public boolean hasPermission(String name)
	{
		return permissions.contains(name.toLowerCase());
	}

	public ItemStack getItemInHand()
	{
		return hand;
	}

	public Location getLocation()
	{
		return new Location();
	}

	/**
	 * Only prints the sound; volume, pitch and location are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		out.println("[sound] " + sound);
	}
}
