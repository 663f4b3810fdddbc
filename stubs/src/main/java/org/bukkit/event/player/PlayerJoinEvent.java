/** Stand-in for Bukkit's PlayerJoinEvent. */
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player, Component joinMessage) {
        super(player, joinMessage);
    }

    public Component joinMessage() {
        return line;
    }

    public void joinMessage(Component joinMessage) {
        line = joinMessage;
    }
}
