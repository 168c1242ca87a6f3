// Stand-in for the Minecraft server's API (Bukkit), so the plug-in builds and runs here; not part of the plug-in.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only two of Bukkit's colours.
	 */
	RED('c'),
	GREEN('a');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}

	// Turns each altColorChar that comes before a colour or format code into the section sign
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		char[] chars = textToTranslate.toCharArray();
		for(int i = 0; i < chars.length - 1; i++)
		{
			if(chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0)
			{
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
