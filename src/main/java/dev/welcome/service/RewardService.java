package dev.welcome.service;

import dev.welcome.Welcome;
import dev.welcome.domain.RewardSpec;
import dev.welcome.util.Sync;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Delivers {@link RewardSpec}s. Money and command dispatch run via the global
 * scheduler, items via the player's scheduler, both through {@link Sync}.
 */
public final class RewardService {

    private final Welcome plugin;

    public RewardService(Welcome plugin) {
        this.plugin = plugin;
    }

    /** Grants {@code reward} to {@code player}. */
    public void grant(Player player, RewardSpec reward) {
        // Money and commands share one global task. The deposit is called even with zero money
        // when only commands are configured.
        if (reward.getMoney() > 0 || !reward.getCommands().isEmpty()) {
            Sync.toGlobal(plugin, () -> {
                plugin.economy().deposit(player, reward.getMoney());
                for (String command : reward.getCommands()) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                            command.replace("%player%", player.getName()));
                }
            });
        }
        if (!reward.getItems().isEmpty()) {
            Sync.toPlayer(plugin, player, () -> giveItems(player, reward));
        }
    }

    /** Adds the reward items, dropping any overflow at the player's feet. */
    private void giveItems(Player player, RewardSpec reward) {
        int dropped = 0;
        for (ItemStack item : reward.getItems()) {
            // Each configured stack is cloned so the spec's own items are never placed into an
            // inventory. addItem returns only what did not fit.
            Map<Integer, ItemStack> leftover = player.getInventory().addItem(item.clone());
            for (ItemStack rest : leftover.values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), rest);
                // This counts items, not stacks. For example, leftovers of 10 and 3 give 13.
                dropped += rest.getAmount();
            }
        }
        // At most one notice per grant, covering all dropped items.
        if (dropped > 0) {
            plugin.send(player, "inventory-full", "%count%", String.valueOf(dropped));
        }
    }
}
