/** Stand-in for Bukkit's World: prints what is dropped. */
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("[dropped] " + item.getAmount() + " x " + item);
    }
}
