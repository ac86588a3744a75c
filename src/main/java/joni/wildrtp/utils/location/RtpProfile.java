/*
 * A world and the inner and outer radius of a search ring around the origin.
 */
package joni.wildrtp.utils.location;

import org.bukkit.World;

public record RtpProfile(World world, int minRadius, int maxRadius) {}
