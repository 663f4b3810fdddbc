/** Stand-in for Bukkit's PlayerInventory: 36 slots of up to 64, no merging. */
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {

    private final String owner;
    private int usedSlots;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            // Uses 64 for every type, not each item's own stack limit.
            int fits = Math.min(items[index].getAmount(), (36 - usedSlots) * 64);
            usedSlots += (fits + 63) / 64;
            if (fits > 0) System.out.println("[" + owner + " gets] " + fits + " x " + items[index]);
            if (fits < items[index].getAmount()) {
                ItemStack rest = items[index].clone();
                rest.setAmount(items[index].getAmount() - fits);
                leftover.put(index, rest);
            }
        }
        return leftover;
    }
}
