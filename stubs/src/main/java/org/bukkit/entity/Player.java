/** Stand-in for Bukkit's Player: prints what the player sees. */
package org.bukkit.entity;

import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    private final String name;
    private final boolean playedBefore;
    private final PlayerInventory inventory;

    public Player(String name, boolean playedBefore) {
        this.name = name;
        this.playedBefore = playedBefore;
        this.inventory = new PlayerInventory(name);
    }

    public String getName() {
        return name;
    }

    // Offline-mode style: a name keeps its id across restarts.
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void sendMessage(Component message) {
        // Prints plain text, dropping styles, where Bukkit sends the component to the client.
        System.out.println("[to " + name + "] " + plain(message));
    }

    public void showTitle(Title title) {
        System.out.println("[title to " + name + "] " + plain(title.title()) + " | " + plain(title.subtitle()));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location();
    }

    public EntityScheduler getScheduler() {
        // Runs at once, ignoring delay and retired; Paper runs it after delay ticks.
        return (plugin, run, retired, delay) -> run.run();
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
