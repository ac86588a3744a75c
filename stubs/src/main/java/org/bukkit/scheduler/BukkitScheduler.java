// Stand-in for Bukkit's BukkitScheduler; period 0 runs a task once.
package org.bukkit.scheduler;

import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask schedule(Consumer<? super BukkitTask> task, long delay, long period);

    default void runTaskTimer(Plugin plugin, Consumer<? super BukkitTask> task, long delay, long period) { schedule(task, delay, period); }
    /**
     * Runs on the ticking thread, unlike Bukkit's asynchronous pool.
     */
    default BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return schedule(t -> task.run(), delay, period); }
    default BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(t -> task.run(), 0, 0); }
}
