/** Stand-in for Bukkit's ConfigurationSection, over a map read by SnakeYAML. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    private final Map<String, Object> values;

    public ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Ignores deep; paths are single keys here.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    /**
     * A missing path gives a section over null here; Bukkit returns null.
     */
    public ConfigurationSection getConfigurationSection(String path) {
        return new ConfigurationSection((Map<String, Object>) values.get(path));
    }

    public String getString(String path, String def) {
        return Objects.toString(values.get(path), def);
    }

    public List<String> getStringList(String path) {
        return (List<String>) values.getOrDefault(path, List.of());
    }

    public boolean getBoolean(String path) {
        return (Boolean) values.getOrDefault(path, false);
    }

    public int getInt(String path) {
        return ((Number) values.getOrDefault(path, 0)).intValue();
    }

    public double getDouble(String path) {
        return ((Number) values.getOrDefault(path, 0)).doubleValue();
    }
}
