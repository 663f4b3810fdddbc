/** Stand-in for Bukkit's Material, with a few item types. */
package org.bukkit;

import java.util.Locale;

public enum Material {
    BREAD, DIAMOND;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
