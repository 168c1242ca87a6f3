// Stand-in for the Minecraft server that loads the plug-in, so it can be tried here; not part of the plug-in.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

// Loads the plug-in that plugin.yml names and lets one player type lines:
// "/command args", "hold MATERIAL", "perm NODE" and "wait SECONDS" (that many seconds of ticks at once)
public class StandInServer
{
	final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final File dataFolder;
	private final PrintStream out;
	private final Player player;

	@SuppressWarnings("unchecked")
	public StandInServer(PrintStream out, File plugins) throws ReflectiveOperationException
	{
		// Overwrites the static server on every construction, whereas real Bukkit refuses to set
		// its server a second time; the tests rely on this to start a fresh server per test.
		Bukkit.server = this;
		this.out = out;
		player = new Player(out);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(plugins, (String) description.get("name"));
		Map<String, Map<String, Object>> names = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : names.entrySet())
		{
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey(), command);
			for(Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", new ArrayList<>()))
			{
				commands.put(alias.toString(), command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void tick()
	{
		for(BukkitRunnable task : tasks)
		{
			task.tick();
		}
	}

	public void type(String line)
	{
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/"))
		{
			String label = words[0].substring(1);
			PluginCommand command = commands.get(label.toLowerCase());
			if(command == null)
			{
				player.sendMessage("Unknown command. Type \"/help\" for help.");
				return;
			}
			try
			{
				command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
			}
			catch(RuntimeException e)
			{
				player.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				e.printStackTrace();
			}
			// Prints the held item's state after every command, even a refused or failed one; a
			// real server prints no such line.
			ItemStack item = player.getItemInHand();
			ItemMeta meta = item.getItemMeta();
			out.println("[hand] " + item.getType() + ", name: " + meta.getDisplayName() + ", lore: " + meta.getLore() + ", unbreakable: " + meta.spigot().isUnbreakable());
		}else if(words[0].equals("hold"))
		{
			player.hand = new ItemStack(Material.valueOf(words[1].toUpperCase()));
		}else if(words[0].equals("perm"))
		{
			player.permissions.add(words[1].toLowerCase());
		}else if(words[0].equals("wait"))
		{
			for(int i = 0; i < 20 * Integer.parseInt(words[1]); i++)
			{
				tick();
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(System.out, new File("plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() ->
		{
			Scanner in = new Scanner(System.in);
			while(in.hasNextLine()) lines.add(in.nextLine());
		});
		reader.setDaemon(true);
		reader.start();
		while(true)
		{
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if(line != null)
			{
				try
				{
					server.type(line);
				}
				catch(RuntimeException e)
				{
					System.out.println("Cannot do \"" + line + "\": " + e);
				}
			}else if(reader.isAlive())
			{
				server.tick();
			}else
			{
				break;
			}
		}
	}
}
