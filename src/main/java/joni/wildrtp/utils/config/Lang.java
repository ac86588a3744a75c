/*
 * Returns the plugin's current prefix followed by the lang value at the key, with its '&' color
 * codes translated.
 */
package joni.wildrtp.utils.config;

import dev.dejvokep.boostedyaml.YamlDocument;
import joni.wildrtp.WildRTP;
import joni.wildrtp.utils.ColorTranslator;

public class Lang {
    public static String get(YamlDocument lang, String key) {
        return WildRTP.getInstance().getPrefix() + ColorTranslator.translateColor(lang.getString(key));
    }
}
