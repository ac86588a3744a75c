// Stand-in for the Bukkit server: the host of one plug-in, worlds, players and tasks.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Server implements BukkitScheduler {
    public final PluginManager pluginManager = new PluginManager();
    final Map<String, World> worlds = new HashMap<>();
    final Map<String, Player> players = new ConcurrentHashMap<>();
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private volatile long currentTick;
    private JavaPlugin plugin;

    public Server(World... worlds) {
        for (World world : worlds) this.worlds.put(world.getName(), world);
        Bukkit.server = this;
    }

    // Enables the main class that plugin.yml on the class path names, its data folder in pluginsFolder.
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        var description = new PluginDescriptionFile(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.setEnabled(true);
        return plugin;
    }

    public JavaPlugin getPlugin() { return plugin; }
    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Only records the player; unlike a real join, no join event reaches listeners.
     */
    public void join(Player player) { players.put(player.getName(), player); }

    /**
     * Calls the plug-in's command directly; an unknown name gives a Command with no executor, so
     * execute throws, where Bukkit's dispatchCommand returns false.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public BukkitTask schedule(Consumer<? super BukkitTask> task, long delay, long period) {
        var scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    // One tick of 1/20 s: runs the due tasks on the calling thread.
    public void tick() {
        long now = ++currentTick;
        tasks.forEach(task -> task.runIfDue(now));
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
