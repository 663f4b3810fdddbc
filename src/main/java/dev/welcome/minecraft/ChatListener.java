/*
 * Watches chat at MONITOR priority, ignoring cancelled messages, and hands the sender to the greet
 * service when the message's plain text holds a configured greet word.
 */
package dev.welcome.minecraft;

import dev.welcome.Welcome;
import dev.welcome.service.GreetRules;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Bukkit-bound chat layer. Forwards a message containing a greet word only while
 * at least one newcomer window is open.
 */
public final class ChatListener implements Listener {

    private final Welcome plugin;

    public ChatListener(Welcome plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onChat(AsyncChatEvent event) {
        // Checked first so that, with no open windows, each message costs only a map size lookup
        // instead of serialization and word matching.
        if (plugin.greets().openWindowCount() == 0) return;

        // Plain text drops formatting, so the word check sees only the characters typed.
        String message = PlainTextComponentSerializer.plainText().serialize(event.message());
        if (GreetRules.containsGreetWord(message, plugin.config().getGreetWords())) {
            plugin.greets().onGreet(event.getPlayer());
        }
    }
}
