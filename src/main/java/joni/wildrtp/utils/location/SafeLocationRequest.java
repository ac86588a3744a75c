/*
 * Wraps one config document. The world and the ring radii are read into a profile once, and the
 * cooldown, move-timer and spawnpoint settings are read on each call, all from the document given
 * even after a reload.
 */
package joni.wildrtp.utils.location;

import dev.dejvokep.boostedyaml.YamlDocument;

import org.bukkit.Bukkit;

public class SafeLocationRequest {
    private final YamlDocument config;
    private final RtpProfile profile;

    public SafeLocationRequest(YamlDocument config) {
        this.config = config;
        // An unknown world name leaves the profile's world null.
        this.profile = new RtpProfile(Bukkit.getWorld(config.getString("world")), config.getInt("min-radius"), config.getInt("max-radius"));
    }

    public RtpProfile getProfile() { return this.profile; }

    public boolean isCooldown() { return config.getBoolean("cooldown"); }

    public int getCooldownTime() { return config.getInt("cooldown-time"); }

    public boolean isMovetimer() { return config.getBoolean("movetimer"); }

    public int getMovetimerTime() { return config.getInt("movetimer-time"); }

    public boolean isSet_spawnpoint() { return config.getBoolean("set-spawnpoint"); }
}
