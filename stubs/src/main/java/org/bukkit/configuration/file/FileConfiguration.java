// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A YAML file read through dotted paths; what the file lacks is read from the defaults
public class FileConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException
	{
		this.defaults = new Yaml().load(defaults);
		if(file.exists())
		{
			try(Reader reader = Files.newBufferedReader(file.toPath()))
			{
				Map<String, Object> loaded = new Yaml().load(reader);
				if(loaded != null) values = loaded;
			}
		}
	}

	public Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Map<String, Object> map, String path)
	{
		Object value = map;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++)
		{
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored as null, so get falls back to the default, where Bukkit removes
		// the key; an intermediate key holding a non-map value makes the cast throw, where Bukkit
		// replaces it with a section.
		map.put(keys[keys.length - 1], value);
	}

	public Options options()
	{
		return new Options();
	}

	public class Options
	{
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}

	public void save(File file) throws IOException
	{
		if(copyDefaults) merge(values, defaults);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from)
	{
		for(Map.Entry<String, Object> entry : from.entrySet())
		{
			if(entry.getValue() instanceof Map)
			{
				merge((Map<String, Object>) into.computeIfAbsent(entry.getKey(), key -> new LinkedHashMap<>()), (Map<String, Object>) entry.getValue());
			}else
			{
				into.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}
}
