/*
 * Logs a '[DEBUG] '-prefixed info message only while the plugin's debug flag is on.
 */
package joni.wildrtp.utils;

import java.util.logging.Logger;

import joni.wildrtp.WildRTP;

public class Debug {
    public static void log(Logger logger, String message) {
        if (WildRTP.getInstance().getIsDebug()) {
            logger.info("[DEBUG] " + message);
        }
    }
}
