/** Stand-in for Paper's AsyncScheduler. */
package io.papermc.paper.threadedregions.scheduler;

import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public interface AsyncScheduler {

    /**
     * Paper's runNow returns a ScheduledTask.
     */
    void runNow(Plugin plugin, Consumer<ScheduledTask> task);
}
