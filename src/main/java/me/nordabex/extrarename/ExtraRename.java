/*
 * Provides the plugin's main class, which prepares the config, starts two once-per-second
 * countdown tasks and registers the five command executors. The two maps hold each player's
 * remaining cooldown seconds and are shared with the command classes: a command blocks while its
 * player is a key, adds the player after a successful use, and the timers count the value down and
 * remove the entry. The two time fields are read when the plugin object is built, before onEnable
 * runs. The reload and settings paths of the extrarename command overwrite them.
 */
package me.nordabex.extrarename;

import java.util.HashMap;
import java.util.Iterator;

import me.nordabex.extrarename.commands.AddLore;
import me.nordabex.extrarename.commands.ExtraRenameCMD;
import me.nordabex.extrarename.commands.SetLore;
import me.nordabex.extrarename.commands.SetName;
import me.nordabex.extrarename.commands.SetUnbreakable;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ExtraRename extends JavaPlugin {

	/**
	 * Seconds left per player for /setname; a player who is a key here is blocked from the
	 * command.
	 */
	public HashMap<Player,Integer> setnamecooldown = new HashMap<>();
	public int setnametime = getConfig().getInt("cooldowns.setname-cooldown");

	/**
	 * Shared by /setlore and /addlore, so using either one blocks both.
	 */
	public HashMap<Player,Integer> setlorecooldown = new HashMap<>();
	public int setloretime = getConfig().getInt("cooldowns.setlore-cooldown");
	
	@Override
	public void onEnable() 
	{
		// Copying defaults and then saving writes any missing default keys into the config file
		// before anything reads it.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		setnamerunnable();
		setlorerunnable();
		registerCommands();
	}
	
	public void registerCommands() 
	{
		new SetName(this);
		new SetLore(this);
		new AddLore(this);
		new SetUnbreakable(this);
		new ExtraRenameCMD(this);
	}

	// Counts the /setname cooldowns down once per second
	public void setnamerunnable() 
	{
		// The timer starts with no delay and runs every 20 ticks, which is one second at the
		// normal tick rate.
		new BukkitRunnable() 
		{
		
			@Override
			public void run() 
			{
			if(setnamecooldown.isEmpty()) return;
			// Going through the iterator lets entries be removed mid-loop, and put on an existing
			// key changes no structure, so the walk is not broken.
			Iterator<Player> iterator = setnamecooldown.keySet().iterator();
			while(iterator.hasNext()) 
			{
				Player player = iterator.next();
				int timeleft = setnamecooldown.get(player);
				// A value is removed only when it has already reached zero. For example, 2 becomes
				// 1, then 0, and is removed on the third tick, so the block lasts about one tick
				// longer than the stored number.
				if(timeleft <=0) 
				{
					iterator.remove();
					String cooldownended = getConfig().getString("messages.setname-cooldown-ended");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cooldownended));
				}else 
				{
					setnamecooldown.put(player, timeleft -1);
				}
			}
			}
		}.runTaskTimer(this, 0l, 20);
	}
	
	// Counts the /setlore and /addlore cooldowns down once per second
	public void setlorerunnable() 
	{
		new BukkitRunnable() 
		{
		
			@Override
			public void run() 
			{
			if(setlorecooldown.isEmpty()) return;
			// Same countdown as the /setname timer, but over the shared lore map and with the
			// lore-ended message.
			Iterator<Player> iterator = setlorecooldown.keySet().iterator();
			while(iterator.hasNext()) 
			{
				Player player = iterator.next();
				int timeleft = setlorecooldown.get(player);
				if(timeleft <=0) 
				{
					iterator.remove();
					String cooldownended = getConfig().getString("messages.setlore-cooldown-ended");
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cooldownended));
				}else 
				{
					setlorecooldown.put(player, timeleft -1);
				}
			}
			}
		}.runTaskTimer(this, 0l, 20);
	}
}
