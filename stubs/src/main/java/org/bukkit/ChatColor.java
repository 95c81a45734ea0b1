// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit;

public final class ChatColor {
    /** The alternate code character followed by a colour or format code becomes the section sign and the code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i < text.length - 1; i++) {
            if (text[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(text[i + 1]) >= 0) {
                text[i] = '\u00A7';
            }
        }
        return new String(text);
    }
}
