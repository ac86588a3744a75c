// Stand-in for Bukkit's BukkitTask.
package org.bukkit.scheduler;

import java.util.function.Consumer;

/**
 * A class, unlike Bukkit's interface; runs its task, has no ID.
 */
public class BukkitTask {
    private final Consumer<? super BukkitTask> task;
    private final long period;
    private long nextTick;
    private volatile boolean cancelled;

    public BukkitTask(Consumer<? super BukkitTask> task, long nextTick, long period) { this.task = task; this.nextTick = nextTick; this.period = period; }

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }

    public void runIfDue(long tick) {
        if (cancelled || tick < nextTick) return;
        nextTick += period;
        cancelled = period == 0;
        task.accept(this);
    }
}
