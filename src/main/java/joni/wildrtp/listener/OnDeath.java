/*
 * An event listener constructed from the config manager and the plugin.
 */
package joni.wildrtp.listener;

public class OnDeath implements org.bukkit.event.Listener {
    public OnDeath(joni.wildrtp.utils.config.ConfigManager configManager, joni.wildrtp.WildRTP plugin) {}
}
