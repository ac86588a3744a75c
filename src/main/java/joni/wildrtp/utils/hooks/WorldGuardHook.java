/*
 * A hook object taking a logger and the config manager at construction.
 */
package joni.wildrtp.utils.hooks;

public class WorldGuardHook {
    public WorldGuardHook(java.util.logging.Logger logger, joni.wildrtp.utils.config.ConfigManager configManager) {}
}
