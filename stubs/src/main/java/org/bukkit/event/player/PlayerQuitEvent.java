/** Stand-in for Bukkit's PlayerQuitEvent. */
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player, Component quitMessage) {
        super(player, quitMessage);
    }

    public Component quitMessage() {
        return line;
    }

    public void quitMessage(Component quitMessage) {
        line = quitMessage;
    }
}
