/** Stand-in for Paper's EntityScheduler. */
package io.papermc.paper.threadedregions.scheduler;

import org.bukkit.plugin.Plugin;

public interface EntityScheduler {

    /**
     * Paper's execute returns a boolean.
     */
    void execute(Plugin plugin, Runnable run, Runnable retired, long delay);
}
