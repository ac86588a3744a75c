/*
 * Built from the config and move-timer managers; register() returns false.
 */
package joni.wildrtp.utils;

public class Placeholder {
    public Placeholder(joni.wildrtp.utils.config.ConfigManager configManager, joni.wildrtp.cmd.services.MoveTimerManager moveTimerManager) {}

    public boolean register() { return false; }
}
