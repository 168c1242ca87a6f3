// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

// Where a player stands; the stand-in has one place only
public class Location
{
}
