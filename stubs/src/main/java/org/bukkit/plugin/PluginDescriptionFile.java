// Stand-in for Bukkit's PluginDescriptionFile: flat "key: value" lines.
package org.bukkit.plugin;

import java.io.*;
import java.util.Properties;

public class PluginDescriptionFile extends Properties {
    /**
     * Quoted values keep quotes, unlike Bukkit's parser.
     */
    public PluginDescriptionFile(Reader reader) throws IOException { load(reader); }

    public String getName() { return getProperty("name"); }
    public String getVersion() { return getProperty("version"); }
    public String getMain() { return getProperty("main"); }
}
