// Stand-in: the colours that the plugin uses.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor
{
	RED('c'), GOLD('6'), GREEN('a'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00A7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(textToTranslate).replaceAll(m -> "\u00A7" + m.group(1).toLowerCase());
	}
}
