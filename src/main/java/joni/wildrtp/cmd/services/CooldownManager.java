/*
 * Remembers when each player, by UUID, last started a cooldown-bound action, reports the seconds
 * left, and drops entries older than the configured cooldown-time.
 */
package joni.wildrtp.cmd.services;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import joni.wildrtp.utils.config.ConfigManager;

import org.bukkit.entity.Player;

public class CooldownManager {
    private final ConfigManager configManager;
    private final Map<UUID, Long> lastUse = new ConcurrentHashMap<>();

    public CooldownManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public long getRemainingSeconds(Player p, long cooldownTime) {
        // Elapsed milliseconds are cut to whole seconds: with 60 s and a use 1.5 s ago this gives
        // 59, and a player never seen gives 0.
        return Math.max(0, cooldownTime - (System.currentTimeMillis() - lastUse.getOrDefault(p.getUniqueId(), 0L)) / 1000);
    }

    public void setCooldown(Player p) {
        lastUse.put(p.getUniqueId(), System.currentTimeMillis());
    }

    public void cleanUp() {
        long expired = System.currentTimeMillis() - configManager.getConfig().getInt("cooldown-time") * 1000L;
        lastUse.values().removeIf(time -> time <= expired);
    }
}
