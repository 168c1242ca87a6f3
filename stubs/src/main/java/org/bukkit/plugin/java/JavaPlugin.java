// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

// The config is config.yml in the data folder the server gives the plug-in, with the jar's config.yml as defaults
public abstract class JavaPlugin
{
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin()
	{
		configFile = new File(Bukkit.getServer().dataFolder, "config.yml");
	}

	public FileConfiguration getConfig()
	{
		if(config == null) reloadConfig();
		return config;
	}

	public void reloadConfig()
	{
		try
		{
			config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch(IOException e)
		{
			// A failed save throws here; Bukkit only logs it.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable()
	{
	}
}
