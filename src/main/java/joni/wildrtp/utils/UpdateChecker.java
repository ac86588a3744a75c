/*
 * Built from the plugin, a slug string and a version string.
 */
package joni.wildrtp.utils;

public class UpdateChecker {
    public UpdateChecker(org.bukkit.plugin.java.JavaPlugin plugin, String slug, String version) {}
}
