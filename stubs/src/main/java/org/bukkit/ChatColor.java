// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    GOLD, WHITE;

    public String toString() { return this == GOLD ? "\u00a76" : "\u00a7f"; }
    /**
     * Uppercase codes stay untranslated here, unlike Bukkit.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) { return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7"); }
}
