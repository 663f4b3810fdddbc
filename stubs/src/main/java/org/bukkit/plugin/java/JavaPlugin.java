/** Stand-in for Bukkit's JavaPlugin. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private ConfigurationSection config;

    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        // Named after the class; Bukkit's logger is the plug-in's.
        return Logger.getLogger(getClass().getSimpleName());
    }

    /** Copies the jar's config.yml unless there is one, and reads it. */
    public void saveDefaultConfig() {
        Path file = new File(dataFolder, "config.yml").toPath();
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
            config = new ConfigurationSection(new Yaml().load(Files.readString(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Null until saveDefaultConfig runs; Bukkit's loads config.yml on first call.
     */
    public ConfigurationSection getConfig() {
        return config;
    }
}
