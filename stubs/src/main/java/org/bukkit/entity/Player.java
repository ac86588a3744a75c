// Stand-in for Bukkit's Player, with Paper's teleportAsync.
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final UUID uniqueId = UUID.randomUUID();
    private volatile Location location;

    public Player(String name, Location location) { super(name); this.location = location; }

    public UUID getUniqueId() { return uniqueId; }
    public Location getLocation() { return location; }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    public boolean teleport(Location location) { this.location = location; return true; }
    /**
     * Completes at once, unlike Paper's, which may wait for chunks.
     */
    public CompletableFuture<Boolean> teleportAsync(Location location) { return CompletableFuture.completedFuture(teleport(location)); }
    public void closeInventory() {}
    /**
     * Ignored; Bukkit stores it.
     */
    public void setBedSpawnLocation(Location location, boolean force) {}
}
