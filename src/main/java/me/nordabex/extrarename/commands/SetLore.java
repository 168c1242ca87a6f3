/*
 * Replaces the lore of the item in the player's hand with a single line made from the command
 * arguments, with & colour codes translated. Its checks and their order match /addlore: player
 * sender, optional permission, arguments, empty hand, then the lore cooldown. That cooldown is
 * shared with /addlore. On success it confirms with the configured message, starts the cooldown if
 * enabled and plays a sound if enabled.
 */
package me.nordabex.extrarename.commands;

import java.util.Arrays;

import me.nordabex.extrarename.ExtraRename;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetLore implements CommandExecutor{

	private ExtraRename plugin;
	
	public SetLore(ExtraRename pl)
	{
		this.plugin = pl;
		Bukkit.getPluginCommand("setlore").setExecutor(this);
	}
	
	/**
	 * getItemInHand is a deprecated Bukkit call, and the annotation silences that warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) 
	{
		if(!(sender instanceof Player)) 
		{
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return true;
		}
		Player player= (Player) sender;
		boolean permissions = plugin.getConfig().getBoolean("permissions.use-permissions");
		if(permissions) 
		{
		if(!player.hasPermission("ExtraRename.use")) 
		{
			String noperm = plugin.getConfig().getString("messages.no-permission");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm));
			return true;
		}
		}
		if(args.length==0) 
		{
			player.sendMessage(ChatColor.RED + "/setlore (name)");
			return true;
		}
		ItemStack item = player.getItemInHand();
		if(item.getType() == Material.AIR) 
		{
			String message = plugin.getConfig().getString("messages.nothing-in-hand");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			return true;
		}
		// The cooldown is checked after the hand check, so a blocked player with an empty hand is
		// told their hand is empty instead.
		if(plugin.setlorecooldown.containsKey(player)) 
		{
			String cooldown = plugin.getConfig().getString("messages.setlore-cooldown-left");
			cooldown=cooldown.replaceAll("%time%", plugin.setlorecooldown.get(player) + "");
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', cooldown));
		return true;
		}
		ItemMeta meta = item.getItemMeta();
		String string = "";
		for(int i = 0; i < args.length; i ++) 
		{
			string = string + args[i] + " ";
		}
		string = string.trim();
		// Whatever lore the item had is dropped. For example "/setlore &7Old sword" leaves a lore
		// of just one line, "Old sword" in grey.
		meta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', string)));
		item.setItemMeta(meta);
		String message = plugin.getConfig().getString("messages.lore-change");
		message=message.replace("%lore%", ChatColor.translateAlternateColorCodes('&', string));
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		
		Boolean cooldownenabled = plugin.getConfig().getBoolean("cooldowns.enable-cooldowns");
		if(cooldownenabled) 
		{
		// Uses the shared lore cooldown length, so this also blocks /addlore until the timer
		// removes the entry.
		plugin.setlorecooldown.put(player, plugin.setloretime);
		}
		Boolean sounds = plugin.getConfig().getBoolean("sounds.use-sounds");
		if(sounds) 
		{
			Location loc = player.getLocation();
			player.playSound(loc, Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);
		}
		
		return true;
	}
}
