/*
 * Picks up to 100 random x, z in the square of half-side max and keeps the first one inside the
 * ring around 0, 0 whose top block is solid and not magma or cactus. It returns the spot above
 * that block's centre, or null. The search runs as a scheduler task on the server thread.
 */
package joni.wildrtp.utils.location;

import java.util.concurrent.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class GetSafeRTP {
    private static final int MAX_TRIES = 100;

    public static CompletableFuture<SafeLocation> getSafeRtpLocationFromConfigAsync(SafeLocationRequest request, JavaPlugin plugin) {
        return getSafeRtpLocationAsync(request.getProfile(), plugin);
    }

    public static CompletableFuture<SafeLocation> getSafeRtpLocationAsync(RtpProfile profile, JavaPlugin plugin) {
        return CompletableFuture.supplyAsync(() -> {
            int max = profile.maxRadius();
            for (int i = 0; i < MAX_TRIES; i++) {
                int x = ThreadLocalRandom.current().nextInt(-max, max + 1);
                int z = ThreadLocalRandom.current().nextInt(-max, max + 1);
                double distance = Math.hypot(x, z);
                // For a ring of 50 to 100, (30, 40) at distance 50 passes and (80, 80) at about
                // 113 is skipped; a minimum above the maximum rejects every pick.
                if (distance < profile.minRadius() || distance > max) continue;
                var block = profile.world().getHighestBlockAt(x, z);
                Material type = block.getType();
                // A top block at (120, 64, -30) gives (120.5, 65, -29.5).
                if (type.isSolid() && type != Material.MAGMA_BLOCK && type != Material.CACTUS) return new SafeLocation(block.getLocation().add(0.5, 1, 0.5));
            }
            return null;
        }, task -> Bukkit.getScheduler().runTask(plugin, task));
    }
}
