/*
 * A hook object constructed from a logger and the config manager.
 */
package joni.wildrtp.utils.hooks;

public class ResidenceHook {
    public ResidenceHook(java.util.logging.Logger logger, joni.wildrtp.utils.config.ConfigManager configManager) {}
}
