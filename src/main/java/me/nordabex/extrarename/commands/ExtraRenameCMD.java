/*
 * Handles the admin and help command. With no argument or "help" it shows a help list. The
 * "reload" and "settings" subcommands require the admin permission. Settings changes are written
 * to the config and saved at once. Both cooldown lengths are also copied into the plugin's cached
 * fields, because the rename commands read those fields rather than the config. The enable and
 * sound switches are read from the config on every command, so they take effect without a reload.
 */
package me.nordabex.extrarename.commands;

import me.nordabex.extrarename.ExtraRename;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExtraRenameCMD implements CommandExecutor{

	
	private ExtraRename plugin;
	public ExtraRenameCMD(ExtraRename pl) 
	{
		this.plugin = pl;
		Bukkit.getPluginCommand("extrarename").setExecutor(this);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) 
	{
		if(!(sender instanceof Player)) 
		{
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Help needs no permission; the admin-only part of its output is filtered inside
		// extrarenameHelp.
		if(args.length == 0) 
		{
			extrarenameHelp(player);
			return true;
		}
		if(args[0].equalsIgnoreCase("help")) 
		{
			extrarenameHelp(player);
			return true;
		}
		// One check guards both admin subcommands before either is dispatched below.
		if((args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("settings")) && !player.hasPermission("ExtraRename.Admin")) 
		{
			String noperm = plugin.getConfig().getString("messages.no-permission");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm));
			return true;
		}
		if(args[0].equalsIgnoreCase("reload")) 
		{
			reload(player);
			return true;
		}
		if(args[0].equalsIgnoreCase("settings")) 
		{
			// "settings" alone, or "settings list", shows the names of the options that can be
			// changed.
			if(args.length == 1 || args[1].equalsIgnoreCase("list")) 
			{
				valuelist(player);
			}else if(args[1].equalsIgnoreCase("setnamecooldown")) 
			{
				// An optional minus sign and at most nine digits keep Integer.valueOf from
				// overflowing, since 999999999 fits in an int. "30" passes, while "abc" or a
				// ten-digit number shows the usage line instead.
				if(args.length==2 || !args[2].matches("-?\\d{1,9}")) 
				{
					player.sendMessage(ChatColor.RED + "/extrarename settings setnamecooldown (number)");
				}else 
				{
					int time = Integer.valueOf(args[2]);
					plugin.getConfig().set("cooldowns.setname-cooldown", time);
					// The cached field changes so that the next cooldown started uses the new
					// length; cooldowns already counting keep their current value.
					plugin.setnametime = time;
					plugin.saveConfig();
					player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
				}
			}else if(args[1].equalsIgnoreCase("setlorecooldown")) 
			{
				if(args.length==2 || !args[2].matches("-?\\d{1,9}")) 
				{
					player.sendMessage(ChatColor.RED + "/extrarename settings setlorecooldown (number)");	
				}else 
				{
					int time = Integer.valueOf(args[2]);
					plugin.getConfig().set("cooldowns.setlore-cooldown", time);
					plugin.setloretime = time;
					plugin.saveConfig();
					player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
				}
			}else if(args[1].equalsIgnoreCase("cooldown")) 
			{
				// The value is matched without regard to case; "true" and "enable" mean the same,
				// as do "false" and "disable".
				if(args.length==2) 
				{
					player.sendMessage(ChatColor.RED + "/extrarename settings cooldown (enable/disable/true/false)");
				}else 
				{
					// Only the config key changes here. The commands read it each time they run,
					// so the change applies at once.
					if(args[2].equalsIgnoreCase("false")) 
					{
						plugin.getConfig().set("cooldowns.enable-cooldowns", false);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("true")) 
					{
						plugin.getConfig().set("cooldowns.enable-cooldowns", true);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("enable")) 
					{
						plugin.getConfig().set("cooldowns.enable-cooldowns", true);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("disable")) 
					{
						plugin.getConfig().set("cooldowns.enable-cooldowns", false);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else 
					{
						player.sendMessage(ChatColor.RED + "/extrarename settings cooldown (enable/disable/true/false)");
					}
				}
			}else if(args[1].equalsIgnoreCase("sounds")) 
			{
				// Uses the same four values as the cooldown switch, applied to the sound key.
				if(args.length==2) 
				{
					player.sendMessage(ChatColor.RED + "/extrarename settings sounds (enable/disable/true/false)");
				}else 
				{
					if(args[2].equalsIgnoreCase("false")) 
					{
						plugin.getConfig().set("sounds.use-sounds", false);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("true")) 
					{
						plugin.getConfig().set("sounds.use-sounds", true);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("enable")) 
					{
						plugin.getConfig().set("sounds.use-sounds", true);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else if(args[2].equalsIgnoreCase("disable")) 
					{
						plugin.getConfig().set("sounds.use-sounds", false);
						plugin.saveConfig();
						player.sendMessage(ChatColor.GREEN + "Successfully updated settings.");
					}else 
					{
						player.sendMessage(ChatColor.RED + "/extrarename settings sounds (enable/disable/true/false)");
					}
				}
			}else 
			{
				// Reached when the second argument names no known option.
				player.sendMessage(ChatColor.RED + "Invalid setting value.");
			}
		}else 
		{
			// Reached when the first argument is neither help, reload nor settings.
			player.sendMessage(ChatColor.RED + "Invalid argument.");
		}
		return true;
	}
	
	/**
	 * Lines that start with & are turned into colour codes. The settings line is shown only to
	 * players with the admin permission.
	 */
	public void extrarenameHelp(Player player) 
	{
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m-------------------------------------------"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6ExtraRename Help"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/rename (name) &7- Rename the item that you are holding!"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/setlore (name) &7- Set the lore of the item that you are holding!"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/setunbreakable &7- Make the item that you are holding UNBREAKABLE!"));
		if(player.hasPermission("ExtraRename.Admin")) 
		{
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6ExtraRename Help (Admin)"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/extrarename settings (option) (value) [(value)]"));
		}
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m-------------------------------------------"));
	}
	
	/**
	 * Lists the option names accepted by the settings subcommand.
	 */
	public void valuelist(Player player) 
	{
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m-------------------------------------------"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6ExtraRename Settings Value List"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eCooldown &7- Command cooldowns"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eSounds &7- Command completion sounds"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eSetNameCooldown &7- Set the cooldown time for &e/setname &7in seconds"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eSetLoreCooldown &7- Set the cooldown time for &e/setlore and /addlore &7in seconds"));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m-------------------------------------------"));
	}
	
	/**
	 * Rereads the config file, then refreshes the two cached cooldown lengths, which would
	 * otherwise keep their old values. Saving afterwards writes back what was just read.
	 */
	public void reload(Player player) 
	{
		plugin.reloadConfig();
		plugin.setnametime = plugin.getConfig().getInt("cooldowns.setname-cooldown");
		plugin.setloretime = plugin.getConfig().getInt("cooldowns.setlore-cooldown");
		plugin.saveConfig();
		String message = plugin.getConfig().getString("messages.reload-success");
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		Boolean sounds = plugin.getConfig().getBoolean("sounds.use-sounds");
		if(sounds) 
		{
			Location loc = player.getLocation();
			player.playSound(loc, Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);
		}
	}

}
