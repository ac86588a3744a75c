/*
 * Turns '&'-prefixed color codes in text into Bukkit's section-sign chat codes.
 */
package joni.wildrtp.utils;

import org.bukkit.ChatColor;

public class ColorTranslator {
    public static String translateColor(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
