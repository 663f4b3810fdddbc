/*
 * Reads config.yml into typed values: greet words, the join/quit switch, the greet window and
 * daily cap, message lines and the two rewards. Each RewardSpec is built from a section's money,
 * console commands and items. Every getter reads the section fetched from the plug-in in the
 * constructor.
 */
package dev.welcome.config;

import dev.welcome.domain.RewardSpec;
import dev.welcome.util.Text;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/** Typed view of config.yml. */
public final class WelcomeConfig {

    private final JavaPlugin plugin;
    private final ConfigurationSection config;

    public WelcomeConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfig();
    }

    public List<String> getGreetWords() {
        return config.getStringList("greet-words");
    }

    public boolean isReplaceJoinQuitMessages() {
        return config.getBoolean("replace-join-quit-messages");
    }

    public int getGreetWindowSeconds() {
        return config.getInt("greet-window-seconds");
    }

    public int getGreetDailyCap() {
        return config.getInt("greet-daily-cap");
    }

    public RewardSpec getFirstJoinReward() {
        return reward("first-join-reward");
    }

    public RewardSpec getGreeterReward() {
        return reward("greeter-reward");
    }

    /** The MiniMessage line under {@code key}, or "" when missing or blank. */
    public String message(String key) {
        // A blank line, such as a single space, counts as missing, so send skips it.
        String raw = config.getString(key, "");
        return raw.isBlank() ? "" : raw;
    }

    /** An item of unknown material is logged and left out. */
    private RewardSpec reward(String path) {
        // The reward section and its items map are read without a presence check; items: {} gives
        // no items.
        ConfigurationSection section = config.getConfigurationSection(path);
        ConfigurationSection itemSections = section.getConfigurationSection("items");
        List<ItemStack> items = new ArrayList<>();
        for (String key : itemSections.getKeys(false)) {
            ConfigurationSection item = itemSections.getConfigurationSection(key);
            // Matched by material name; an unmatched one, such as NOPE, is logged with its path
            // and key and skipped, so the reward keeps its other items.
            Material material = Material.matchMaterial(item.getString("material", ""));
            if (material == null) {
                plugin.getLogger().warning(path + ".items." + key + ": unknown material, left out");
                continue;
            }
            ItemStack stack = new ItemStack(material, item.getInt("amount"));
            ItemMeta meta = stack.getItemMeta();
            String name = item.getString("name", "");
            // An empty name clears the display name, so the item shows its default one.
            meta.displayName(name.isEmpty() ? null : Text.of(name));
            meta.lore(Text.list(item.getStringList("lore")));
            // Bukkit's getItemMeta gives a copy, so the changes count only once setItemMeta stores
            // it back.
            stack.setItemMeta(meta);
            items.add(stack);
        }
        return new RewardSpec(section.getDouble("money"), section.getStringList("commands"), items);
    }
}
