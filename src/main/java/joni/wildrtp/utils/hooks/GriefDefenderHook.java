/*
 * An integration hook object built from a logger and the config manager.
 */
package joni.wildrtp.utils.hooks;

public class GriefDefenderHook {
    public GriefDefenderHook(java.util.logging.Logger logger, joni.wildrtp.utils.config.ConfigManager configManager) {}
}
