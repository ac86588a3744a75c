// Stand-in for Bukkit's static facade over the host's Server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server; }
    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    /**
     * Exact, case-sensitive lookup; Bukkit's getPlayer also accepts a name prefix, ignoring case.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static World getWorld(String name) { return server.worlds.get(name); }
    public static List<World> getWorlds() { return List.copyOf(server.worlds.values()); }
}
