// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {
    public int getBlockX() { return (int) Math.floor(getX); }
    public int getBlockY() { return (int) Math.floor(getY); }
    public int getBlockZ() { return (int) Math.floor(getZ); }
    /**
     * Returns a copy; Bukkit's add changes this Location.
     */
    public Location add(double x, double y, double z) { return new Location(getWorld, getX + x, getY + y, getZ + z); }
}
