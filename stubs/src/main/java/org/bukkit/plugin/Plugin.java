// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

/**
 * Far fewer methods.
 */
public interface Plugin {
    java.io.File getDataFolder();
    PluginDescriptionFile getDescription();
    java.util.logging.Logger getLogger();
    boolean isEnabled();
}
