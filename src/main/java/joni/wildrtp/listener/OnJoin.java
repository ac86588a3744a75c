/*
 * A Bukkit event listener taking the config manager and the plugin.
 */
package joni.wildrtp.listener;

public class OnJoin implements org.bukkit.event.Listener {
    public OnJoin(joni.wildrtp.utils.config.ConfigManager configManager, joni.wildrtp.WildRTP plugin) {}
}
