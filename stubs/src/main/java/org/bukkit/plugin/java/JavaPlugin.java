// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    public final void init(PluginDescriptionFile description, File dataFolder) { this.description = description; this.dataFolder = dataFolder; }
    /**
     * Runs the hook even with no state change, unlike Bukkit.
     */
    public final void setEnabled(boolean enabled) { if (this.enabled = enabled) onEnable(); else onDisable(); }
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(Bukkit.getServer().getPlugin()); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    /**
     * Any name gets a command; Bukkit gives null for names plugin.yml lacks.
     */
    public Command getCommand(String name) { return commands.computeIfAbsent(name, key -> new Command()); }
    public InputStream getResource(String filename) { return getClass().getResourceAsStream("/" + filename); }
}
