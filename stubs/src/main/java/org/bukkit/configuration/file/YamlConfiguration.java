// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class YamlConfiguration extends FileConfiguration {

    /** A file that is not there, or can't be read, is an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = new FileInputStream(file)) {
            // Malformed YAML throws here; Bukkit logs it.
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) config.values.putAll(map);
        } catch (IOException ioe) {
            if (file.exists()) System.err.println("Cannot load " + file + ": " + ioe);
        }
        return config;
    }
}
