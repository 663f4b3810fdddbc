/** Stand-in for Bukkit's ItemMeta. */
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * A class holding the name and lore here, where Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {

    private Component displayName;
    private List<Component> lore = List.of();

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + Player.plain(displayName) + "\"")
                + (lore.isEmpty() ? "" : " " + lore.stream().map(Player::plain).toList());
    }
}
