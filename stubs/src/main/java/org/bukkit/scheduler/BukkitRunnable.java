// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	private long wait;
	private long period;

	// delay and period in server ticks, 20 a second
	public void runTaskTimer(JavaPlugin plugin, long delay, long period)
	{
		// Scheduling twice adds a second copy here; Bukkit throws.
		this.wait = delay;
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}

	// Called by the server once each tick
	public void tick()
	{
		if(--wait <= 0)
		{
			run();
			wait = period;
		}
	}
}
