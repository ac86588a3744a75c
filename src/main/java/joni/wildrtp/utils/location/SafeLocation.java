/*
 * Holds the location a search found to stand on.
 */
package joni.wildrtp.utils.location;

import org.bukkit.Location;

public record SafeLocation(Location location) {}
