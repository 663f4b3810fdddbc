/** Stand-in for Paper's AsyncChatEvent. */
package io.papermc.paper.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Paper's can be cancelled; this cannot.
 */
public class AsyncChatEvent extends PlayerEvent {

    public AsyncChatEvent(Player player, Component message) {
        super(player, message);
    }

    public Component message() {
        return line;
    }
}
