// Stand-in for Bukkit's PluginManager; the host marks plug-ins enabled and delivers no events.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.Listener;

public class PluginManager {
    public final Set<String> enabledPlugins = new HashSet<>();

    public void registerEvents(Listener listener, Plugin plugin) {}
    public boolean isPluginEnabled(String name) { return enabledPlugins.contains(name); }
}
