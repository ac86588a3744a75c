// Stand-in for Bukkit's World: flat ground, the surface block at x/z chosen by the host.
package org.bukkit;

import java.util.function.BiFunction;
import org.bukkit.block.Block;

public record World(String getName, int groundY, BiFunction<Integer, Integer, Material> surface) {
    public Block getHighestBlockAt(int x, int z) { return new Block(new Location(this, x, groundY, z), surface.apply(x, z)); }
    public String toString() { return getName; }
    public Location getSpawnLocation() { return new Location(this, 0.5, groundY + 1, 0.5); }
}
