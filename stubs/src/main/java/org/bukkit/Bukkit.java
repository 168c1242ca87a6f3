// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

import org.bukkit.command.PluginCommand;

public final class Bukkit
{
	static StandInServer server;

	public static StandInServer getServer()
	{
		return server;
	}

	public static PluginCommand getPluginCommand(String name)
	{
		return server.commands.get(name.toLowerCase());
	}
}
