// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only six materials.
 */
public enum Material {
    AIR, WATER, LAVA, GRASS_BLOCK, MAGMA_BLOCK, CACTUS;

    public boolean isSolid() { return this != AIR && this != WATER && this != LAVA; }
}
