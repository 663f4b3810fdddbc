/*
 * Handles joins and quits. A first-time player gets a newcomer window, the first-join reward and a
 * title, and any quit closes that player's window. When replacement is configured, each event's
 * broadcast line comes from a message key, and a blank entry suppresses it.
 */
package dev.welcome.minecraft;

import dev.welcome.Welcome;
import dev.welcome.util.Text;

import java.time.Duration;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Bukkit-bound join/quit handling: replaces the vanilla join and quit lines, opens
 * newcomer windows and welcomes newcomers on first join.
 */
public final class JoinListener implements Listener {

    private final Welcome plugin;

    public JoinListener(Welcome plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // This flag selects both the broadcast key and the newcomer path below.
        boolean firstJoin = !player.hasPlayedBefore();

        if (plugin.config().isReplaceJoinQuitMessages()) {
            String key = firstJoin ? "first-join-broadcast" : "join-message";
            event.joinMessage(broadcast(key, player));
        }

        // Returning players are not newcomers: no window, no first-join welcome.
        if (!firstJoin) return;

        plugin.greets().openWindow(player);

        plugin.rewards().grant(player, plugin.config().getFirstJoinReward());

        String title = plugin.config().message("first-join-title");
        String subtitle = plugin.config().message("first-join-subtitle");
        // The title is skipped only when both lines are blank, and a single blank line still shows
        // as an empty component. Timing is a 0.5 s fade-in, 4 s stay and 1 s fade-out.
        if (!title.isEmpty() || !subtitle.isEmpty()) {
            player.showTitle(Title.title(
                    Text.of(title),
                    Text.of(subtitle),
                    Title.Times.times(Duration.ofMillis(500), Duration.ofSeconds(4), Duration.ofSeconds(1))));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // This runs for every quit, and removing an absent key does nothing, so greets stop
        // targeting a newcomer who has already left.
        plugin.greets().closeWindow(event.getPlayer().getUniqueId());
        if (plugin.config().isReplaceJoinQuitMessages()) {
            event.quitMessage(broadcast("quit-message", event.getPlayer()));
        }
    }

    /** Renders a configured broadcast line, or {@code null} (no broadcast) when blank. */
    private Component broadcast(String key, Player player) {
        String raw = plugin.config().message(key);
        if (raw.isEmpty()) return null;
        return Text.of(raw.replace("%player%", player.getName()));
    }
}
