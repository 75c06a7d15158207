/*
 * Wraps one YAML file in the plugin's data folder: the constructor loads it right away, and a
 * missing file gives an empty configuration. Callers change the returned configuration in memory,
 * and save writes the whole of it back to the same file. A failed write is logged as severe
 * instead of thrown.
 */
package me.taldelin.Captcha.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder, such as verified.yml.
 */
public final class ConfigFile {

    private JavaPlugin plugin;
    private File file;
    private FileConfiguration config;

    public ConfigFile(String name, JavaPlugin plugin) {
        this.plugin = plugin;
        file = new File(plugin.getDataFolder(), name);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException ioe) {
            plugin.getLogger().severe("Could not save " + file.getName());
        }
    }
}
