package dev.welcome.domain;

import java.util.List;

import org.bukkit.inventory.ItemStack;

/** One configured reward: money, console commands and items, named as RewardService reads them. */
public record RewardSpec(double getMoney, List<String> getCommands, List<ItemStack> getItems) {}
