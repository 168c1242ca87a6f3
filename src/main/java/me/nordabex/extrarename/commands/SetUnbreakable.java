/*
 * Marks the item in the player's hand as unbreakable through the Spigot meta. The permission here
 * is always required and does not depend on the config switch the other commands use. It takes no
 * arguments and starts no cooldown, and it plays the sound only when sounds are enabled.
 */
package me.nordabex.extrarename.commands;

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

public class SetUnbreakable implements CommandExecutor{

	
	private ExtraRename plugin;
	
	public SetUnbreakable(ExtraRename pl)
	{
		this.plugin = pl;
		Bukkit.getPluginCommand("setunbreakable").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) 
	{
		if(!(sender instanceof Player)) 
		{
			sender.sendMessage(ChatColor.RED + "You must be a player to use this!");
			return true;
		}
		Player player = (Player) sender;
		if(!player.hasPermission("ExtraRename.setunbreakable")) 
		{
			String noperm = plugin.getConfig().getString("messages.no-permission");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm));
			return true;
		}
		ItemStack item = player.getItemInHand();
		if(item.getType() == Material.AIR) 
		{
			String message = plugin.getConfig().getString("messages.nothing-in-hand");
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			return true;
		}
		ItemMeta meta = item.getItemMeta();
		// Setting the flag on an item that already has it changes nothing, and the command still
		// reports success.
		meta.spigot().setUnbreakable(true);
		// Without setting the edited meta back, the item would keep its old state.
		item.setItemMeta(meta);
		String message = plugin.getConfig().getString("messages.set-unbreakable");
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		
		Boolean sounds = plugin.getConfig().getBoolean("sounds.use-sounds");
		if(sounds) 
		{
			Location loc = player.getLocation();
			player.playSound(loc, Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);
		}
		
		return true;
	}
}
