/*
 * Looks up Vault's Economy once, when built, and warns if none is found; deposit pays only when
 * one was found and the amount is above 0.
 */
package dev.welcome.service;

import dev.welcome.Welcome;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Pays money through Vault's economy, if one is installed. */
public final class EconomyService {

    private final Economy economy;

    public EconomyService(Welcome plugin) {
        economy = Bukkit.getServicesManager().load(Economy.class);
        if (economy == null) plugin.getLogger().warning("No Vault economy: money rewards are skipped");
    }

    public void deposit(Player player, double amount) {
        if (economy != null && amount > 0) economy.depositPlayer(player, amount);
    }
}
