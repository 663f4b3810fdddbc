/** Stand-in for Bukkit's Material, with the item type that config.yml uses. */
package org.bukkit;

import java.util.Locale;

public enum Material {
    BREAD;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
