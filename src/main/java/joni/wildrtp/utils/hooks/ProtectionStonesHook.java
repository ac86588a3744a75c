/*
 * An integration hook built from a logger and the config manager.
 */
package joni.wildrtp.utils.hooks;

public class ProtectionStonesHook {
    public ProtectionStonesHook(java.util.logging.Logger logger, joni.wildrtp.utils.config.ConfigManager configManager) {}
}
