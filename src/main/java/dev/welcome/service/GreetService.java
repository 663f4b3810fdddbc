package dev.welcome.service;

import dev.welcome.Welcome;
import dev.welcome.domain.GreeterData;

import java.time.Instant;
import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Orchestrates welcome windows: a newcomer joins, a greet word in chat credits the
 * greeter, who is rewarded and thanked.
 * All rule decisions are delegated to {@link GreetRules}; this class owns state,
 * locking and side effects.
 */
public final class GreetService {

    private final Welcome plugin;

    /** An open welcome window for one newcomer. */
    private record Window(Instant joinedAt, String newcomerName, Set<UUID> greeters) {}

    /** Open windows keyed by newcomer UUID. */
    private final Map<UUID, Window> windows = new ConcurrentHashMap<>();

    public GreetService(Welcome plugin) {
        this.plugin = plugin;
    }

    /** Opens a welcome window for a freshly joined newcomer. */
    public void openWindow(Player newcomer) {
        // A second join by the same UUID replaces the window, resetting its start time and its
        // greeter set.
        windows.put(newcomer.getUniqueId(),
                new Window(Instant.now(), newcomer.getName(), ConcurrentHashMap.newKeySet()));
    }

    /** Drops any open window for a player who left the server. */
    public void closeWindow(UUID newcomer) {
        windows.remove(newcomer);
    }

    /**
     * Handles a greet word said in chat by {@code greeter}. Targets the oldest open
     * window, sweeping expired ones on the way. Silently no-ops when there is no
     * open window or any {@link GreetRules.Verdict other than OK} applies.
     */
    public void onGreet(Player greeter) {
        Instant now = Instant.now();
        int windowSeconds = plugin.config().getGreetWindowSeconds();
        UUID greeterId = greeter.getUniqueId();

        // Single pass: drop expired windows and remember the oldest open one.
        Map.Entry<UUID, Window> oldest = null;
        // ConcurrentHashMap iterators are weakly consistent, so removing entries during this loop
        // does not throw.
        for (Map.Entry<UUID, Window> entry : windows.entrySet()) {
            Window window = entry.getValue();
            if (now.isAfter(window.joinedAt().plusSeconds(windowSeconds))) {
                windows.remove(entry.getKey());
            } else if (oldest == null || window.joinedAt().isBefore(oldest.getValue().joinedAt())) {
                oldest = entry;
            }
        }
        if (oldest == null) return;
        Window target = oldest.getValue();

        GreeterData data = plugin.repository().get(greeterId);
        LocalDate today = LocalDate.now();

        // The check and both records run under one lock on the greeter's data object, so two chat
        // events from that greeter cannot both pass the already-greeted or cap check. The greeters
        // set is concurrent because different greeters can add to it from separate chat threads.
        synchronized (data) {
            GreetRules.Verdict verdict = GreetRules.check(now, target.joinedAt(), windowSeconds,
                    greeterId.equals(oldest.getKey()), target.greeters().contains(greeterId),
                    data.greetsOn(today), plugin.config().getGreetDailyCap());
            if (verdict != GreetRules.Verdict.OK) return;
            target.greeters().add(greeterId);
            data.recordGreet(today);
        }

        // Reward, thanks and save run outside the lock, after the greet is already recorded.
        plugin.rewards().grant(greeter, plugin.config().getGreeterReward());
        plugin.send(greeter, "greet-thanks", "%newcomer%", target.newcomerName());
        plugin.saveAsync();
    }

    /** Number of currently open windows (used to skip listener work when idle). */
    public int openWindowCount() {
        return windows.size();
    }
}
