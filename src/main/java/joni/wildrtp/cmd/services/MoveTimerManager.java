/*
 * Makes a player stand still for a countdown before an action. startTimer stores a fresh counter
 * under the player's UUID and schedules a task every 20 ticks with no initial delay. Each run
 * stops quietly if the map no longer holds its counter, runs onCancel after a block change or
 * logout, runs onFinish at zero, and otherwise shows the count. A second start or shutdown
 * replaces or clears the counter, ending older tasks without either callback.
 */
package joni.wildrtp.cmd.services;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import joni.wildrtp.utils.config.*;
import joni.wildrtp.utils.location.SafeLocationRequest;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MoveTimerManager {
    private final JavaPlugin plugin;
    private final ConfigManager configManager;
    private final FeedbackService feedbackService;
    private final Map<UUID, AtomicInteger> secondsLeft = new ConcurrentHashMap<>();

    public MoveTimerManager(JavaPlugin plugin, ConfigManager configManager, FeedbackService feedbackService) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.feedbackService = feedbackService;
    }

    public void startTimer(Player p, SafeLocationRequest request, Runnable onFinish, Runnable onCancel) {
        var start = p.getLocation();
        var seconds = new AtomicInteger(request.getMovetimerTime());
        secondsLeft.put(p.getUniqueId(), seconds);
        Bukkit.getScheduler().runTaskTimer(plugin, task -> {
            var now = p.getLocation();
            boolean moved = !p.isOnline() || now.getBlockX() != start.getBlockX() || now.getBlockY() != start.getBlockY() || now.getBlockZ() != start.getBlockZ();
            // Identity check: a newer timer's counter is a different object even when it holds the
            // same value.
            if (secondsLeft.get(p.getUniqueId()) != seconds) {
                task.cancel();
            } else if (moved || seconds.get() == 0) {
                task.cancel();
                secondsLeft.remove(p.getUniqueId(), seconds);
                if (moved) p.sendMessage(Lang.get(configManager.getLang(), "chat.movetimer-cancelled"));
                (moved ? onCancel : onFinish).run();
            } else {
                // The count is shown and then decremented, so a time of 3 shows 3, 2, 1 and
                // finishes on the fourth run.
                feedbackService.sendMoveTimer(p, configManager.getLang(), seconds.getAndDecrement());
            }
        }, 0, 20);
    }

    public void shutdown() {
        secondsLeft.clear();
    }
}
