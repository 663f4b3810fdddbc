/** Stand-in for Bukkit's PlayerEvent, holding the line that its event shows. */
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

    private final Player player;
    protected Component line;

    protected PlayerEvent(Player player, Component line) {
        this.player = player;
        this.line = line;
    }

    public Player getPlayer() {
        return player;
    }
}
