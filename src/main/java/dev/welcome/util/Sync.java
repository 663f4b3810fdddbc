package dev.welcome.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** Hands work to Paper's region schedulers, so it runs on the right thread on Folia too. */
public final class Sync {

    private Sync() {}

    public static void toGlobal(Plugin plugin, Runnable task) {
        Bukkit.getGlobalRegionScheduler().execute(plugin, task);
    }

    public static void toPlayer(Plugin plugin, Player player, Runnable task) {
        player.getScheduler().execute(plugin, task, null, 1);
    }
}
