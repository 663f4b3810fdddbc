/** Stand-in for Bukkit's static server access; its schedulers run a task at once. */
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;
import io.papermc.paper.threadedregions.scheduler.GlobalRegionScheduler;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public final class Bukkit {

    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final ServicesManager SERVICES_MANAGER = new ServicesManager();

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static ServicesManager getServicesManager() {
        return SERVICES_MANAGER;
    }

    public static GlobalRegionScheduler getGlobalRegionScheduler() {
        return (plugin, task) -> task.run();
    }

    public static AsyncScheduler getAsyncScheduler() {
        // Passes a null task and runs on the caller, unlike Paper's worker threads.
        return (plugin, task) -> task.accept(null);
    }

    public static CommandSender getConsoleSender() {
        return new CommandSender() {};
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only prints; Bukkit would run the command.
        System.out.println("[console] /" + commandLine);
        return true;
    }
}
