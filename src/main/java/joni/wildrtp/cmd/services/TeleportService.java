/*
 * Runs random teleports for players. A request first passes the spam guard and the cooldown check,
 * may wait for a fixed delay (custom requests only) and then a move timer, and finally starts an
 * async safe-location search; when that search completes, the work hops back to the server thread
 * to teleport, apply the cooldown and send feedback. The searchingPlayers set is shared state: a
 * player is added before the delay or when the search starts, and removed in the finally block, in
 * the failure handler or in the move-timer cancel callback. A cooldown is only read up front; it
 * is recorded after a location is found and the player is still online.
 */
package joni.wildrtp.cmd.services;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import joni.wildrtp.WildRTP;
import dev.dejvokep.boostedyaml.YamlDocument;
import joni.wildrtp.utils.Debug;
import joni.wildrtp.utils.config.ConfigManager;
import joni.wildrtp.utils.config.Lang;
import joni.wildrtp.utils.location.GetSafeRTP;
import joni.wildrtp.utils.location.RtpProfile;
import joni.wildrtp.utils.location.SafeLocation;
import joni.wildrtp.utils.location.SafeLocationRequest;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TeleportService {
    private final JavaPlugin plugin;
    private final ConfigManager configManager;
    private final CooldownManager cooldownManager;
    private final FeedbackService feedbackService;
    private final MoveTimerManager moveTimerManager;

    /**
     * A single thread that only counts down custom delays; the real work is posted back to the
     * server thread. It is stopped in shutdown.
     */
    private final ScheduledExecutorService customDelayScheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Players with a search in progress. It is a concurrent set because async callbacks and the
     * main thread both change it. It is only used while prevent-spam is on.
     */
    private final Set<UUID> searchingPlayers = ConcurrentHashMap.newKeySet();

    public TeleportService(JavaPlugin plugin, ConfigManager configManager, CooldownManager cooldownManager, FeedbackService feedbackService, MoveTimerManager moveTimerManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.cooldownManager = cooldownManager;
        this.feedbackService = feedbackService;
        this.moveTimerManager = moveTimerManager;
    }

    /**
     * Handles config-driven requests: feedback is always on, and cooldown and spawnpoint come from
     * the request.
     */
    public void teleportStandard(Player p, SafeLocationRequest request) {
        WildRTP rtp = WildRTP.getInstance();
        YamlDocument lang = configManager.getLang();

        if (rtp.isPreventSpam() && searchingPlayers.contains(p.getUniqueId())) {
            p.sendMessage(Lang.get(lang, "chat.searching-already"));
            return;
        }

        // This only reads the time left. For example, 0 seconds remaining lets the request
        // through, while 12 sends the message with %time% replaced by 12 and stops.
        if (request.isCooldown() && !p.hasPermission("wildrtp.cooldown.bypass")) {
            long remainingSec = cooldownManager.getRemainingSeconds(p, request.getCooldownTime());
            if (remainingSec > 0) {
                p.sendMessage(Lang.get(lang, "chat.cooldown").replace("%time%", String.valueOf(remainingSec)));
                return;
            }
        }

        TpOptions tpOptions = new TpOptions.Builder()
                .useFeedback(true)
                .useCooldown(request.isCooldown())
                .setSpawnpoint(request.isSet_spawnpoint())
                .build();

        // Because the search future is created inside the runnable, no search starts until the
        // move timer finishes or the timer is bypassed.
        Runnable startRtp = () -> executeRtp(p, request, GetSafeRTP.getSafeRtpLocationFromConfigAsync(request, plugin), tpOptions);
        // Clears the mark if the move timer is cancelled; on this path the player is not yet
        // marked at that point, so removal changes nothing unless a mark was added elsewhere.
        Runnable onCancel = () -> {
            if (rtp.isPreventSpam()) searchingPlayers.remove(p.getUniqueId());
        };

        if (request.isMovetimer() && !p.hasPermission("wildrtp.movetimer.bypass")) {
            moveTimerManager.startTimer(p, request, startRtp, onCancel);
        } else {
            startRtp.run();
        }
    }

    /**
     * Same flow as teleportStandard, but the location comes from the given profile, the options
     * are supplied by the caller, and an optional delay runs before the move timer.
     */
    public void teleportCustom(Player p, SafeLocationRequest request, RtpProfile profile, TpOptions tpOptions, int delaySec) {
        WildRTP rtp = WildRTP.getInstance();
        YamlDocument lang = configManager.getLang();

        if (rtp.isPreventSpam() && searchingPlayers.contains(p.getUniqueId())) {
            if (tpOptions.useFeedback) {
                p.sendMessage(Lang.get(lang, "chat.searching-already"));
            }
            return;
        }

        if (tpOptions.useCooldown && !p.hasPermission("wildrtp.cooldown.bypass")) {
            long remainingSec = cooldownManager.getRemainingSeconds(p, request.getCooldownTime());
            if (remainingSec > 0) {
                p.sendMessage(Lang.get(lang, "chat.cooldown").replace("%time%", String.valueOf(remainingSec)));
                return;
            }
        }

        Runnable startRtp = () -> executeRtp(p, request, GetSafeRTP.getSafeRtpLocationAsync(profile, plugin), tpOptions);
        Runnable onCancel = () -> {
            if (rtp.isPreventSpam()) searchingPlayers.remove(p.getUniqueId());
        };

        // The move-timer choice and the permission check are made when the task runs, which is
        // after any delay.
        Runnable task = () -> {
            if (tpOptions.useMovetimer && !p.hasPermission("wildrtp.movetimer.bypass")) {
                moveTimerManager.startTimer(p, request, startRtp, onCancel);
            } else {
                startRtp.run();
            }
        };

        // Marking the player now rejects repeated requests during the delay. The task then runs on
        // the server thread.
        if (delaySec > 0) {
            if (rtp.isPreventSpam()) {
                searchingPlayers.add(p.getUniqueId());
            }
            // For example, with delaySec 5 the scheduler thread waits five seconds and then uses
            // runTask to post the task to the server thread, where the permission check and move
            // timer run.
            customDelayScheduler.schedule(() -> Bukkit.getScheduler().runTask(plugin, task), delaySec, TimeUnit.SECONDS);
        } else {
            task.run();
        }
    }

    private void executeRtp(Player p, SafeLocationRequest request, CompletableFuture<SafeLocation> future, TpOptions tpOptions) {
        WildRTP rtp = WildRTP.getInstance();
        YamlDocument lang = configManager.getLang();

        // On the delayed custom path the player is already marked; adding the same UUID to the set
        // again changes nothing.
        if (rtp.isPreventSpam()) {
            searchingPlayers.add(p.getUniqueId());
        }
        if (tpOptions.useFeedback) {
            feedbackService.sendStartFeedback(request, p, lang);
        }

        // A startTime of 0 means debug was off at the start, so the timing block below is skipped
        // even if debug is turned on mid-search.
        long startTime = rtp.getIsDebug() ? System.nanoTime() : 0;

        // The search completes on another thread, so all player work is moved to the server thread
        // with runTask.
        future.thenAccept(safe -> Bukkit.getScheduler().runTask(plugin, () -> {
            try {
                // No safe location was found; the finally block still clears the player's mark.
                if (safe == null) {
                    if (tpOptions.useFeedback) {
                        p.sendMessage(Lang.get(lang, "error"));
                    }
                    return;
                }

                // A player who logged out during the search is neither teleported nor given a
                // cooldown.
                if (!p.isOnline()) {
                    return;
                }

                // The cooldown is set only here, after a location is found and the player is
                // online, so failed searches do not use it up.
                if (tpOptions.useCooldown && !p.hasPermission("wildrtp.cooldown.bypass")) {
                    cooldownManager.setCooldown(p);
                }

                if (rtp.isForceCloseInventories()) {
                    p.closeInventory();
                }
                
                // On Paper the teleport completes later, so the spawnpoint is set in its callback
                // and posted back to the server thread; the end feedback below is sent before that
                // teleport has finished.
                if (rtp.isPaper()) {
                    p.teleportAsync(safe.location()).thenAccept(success -> {
                        if (success) {
                            if (tpOptions.setSpawnpoint) {
                                Bukkit.getScheduler().runTask(plugin, () -> p.setBedSpawnLocation(safe.location(), true));
                            }
                        }
                    });
                } else {
                    // The blocking teleport returns whether it succeeded, and the spawnpoint is
                    // set only when it did.
                    if (p.teleport(safe.location())) {
                        if (tpOptions.setSpawnpoint) {
                            p.setBedSpawnLocation(safe.location(), true);
                        }
                    }
                }

                if (tpOptions.useFeedback) {
                    feedbackService.sendEndFeedback(request, p, lang, safe);
                }
                
                if (startTime > 0 && rtp.getIsDebug()) {
                    // Converts nanoseconds to milliseconds; for example, 1,500,000 ns gives 1.5
                    // ms.
                    double durationMillis = (System.nanoTime() - startTime) / 1_000_000.0;
                    String msg = "RTP for " + p.getName() + " took " + durationMillis + " ms.";
                    Debug.log(plugin.getLogger(), msg);
                    p.sendMessage(ChatColor.GOLD + "[DEBUG] " + ChatColor.WHITE + msg);
                }
                
            } finally {
                // Runs on every exit from the block, including the early returns and exceptions,
                // so the player can request again.
                if (rtp.isPreventSpam()) {
                    searchingPlayers.remove(p.getUniqueId());
                }
            }
        })).exceptionally(ex -> {
            if (rtp.isPreventSpam()) {
                searchingPlayers.remove(p.getUniqueId());
            }
            if (tpOptions.useFeedback) {
                p.sendMessage(Lang.get(lang, "error"));
            }
            if (rtp.getIsDebug()) {
                plugin.getLogger().warning("Error during RTP execution for player " + p.getName() + ": " + ex.getMessage());
            }
            return null;
        });
    }

    /**
     * Interrupts the delay thread and drops any scheduled delays that have not started yet.
     */
    public void shutdown() {
        customDelayScheduler.shutdownNow();
    }
}
