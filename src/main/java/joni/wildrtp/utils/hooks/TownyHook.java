/*
 * An integration hook taking a logger and the config manager.
 */
package joni.wildrtp.utils.hooks;

public class TownyHook {
    public TownyHook(java.util.logging.Logger logger, joni.wildrtp.utils.config.ConfigManager configManager) {}
}
