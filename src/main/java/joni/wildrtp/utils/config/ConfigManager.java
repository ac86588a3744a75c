/*
 * Loads config.yml and lang.yml from the plugin's data folder with BoostedYAML, using the bundled
 * resources of the same names as defaults; both load in the constructor. reload swaps in new
 * documents, so anything still holding an old document keeps the old values.
 */
package joni.wildrtp.utils.config;

import java.io.*;

import dev.dejvokep.boostedyaml.YamlDocument;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {
    private final JavaPlugin plugin;
    private YamlDocument config;
    private YamlDocument lang;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public YamlDocument getConfig() { return this.config; }

    public YamlDocument getLang() { return this.lang; }

    public void reload() {
        config = load("config.yml");
        lang = load("lang.yml");
    }

    private YamlDocument load(String name) {
        try {
            return YamlDocument.create(new File(plugin.getDataFolder(), name), plugin.getResource(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
