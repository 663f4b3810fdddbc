/** Stand-in for the Paper server: runs the plug-in on join, chat and quit lines from standard input. */
package server;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console {

    /** Arguments: the plug-in jar or class folder, and the plugins folder. */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(args.length > 1 ? args[1] : "plugins", description.get("name")));
        Bukkit.getServicesManager().register(Economy.class,
                (player, amount) -> System.out.println("[economy] " + player.getName() + " +" + amount));
        PluginManager events = Bukkit.getPluginManager();
        plugin.onEnable();

        Set<String> joined = new HashSet<>();
        Map<String, Player> online = new HashMap<>();
        Scanner input = new Scanner(System.in);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop"); ) {
            String[] words = (line + " ").split(" ", 3);
            Player player = online.get(words[1]);
            if (words[0].equals("join") && player == null && !words[1].isEmpty()) {
                // Played-before comes from this run only, so each restart makes every name new,
                // unlike a server's saved player data.
                player = new Player(words[1], !joined.add(words[1]));
                online.put(words[1], player);
                PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text(words[1] + " joined the game"));
                events.callEvent(event);
                print(event.joinMessage());
            } else if (words[0].equals("chat") && player != null) {
                // Fired and printed on this one thread; Paper fires chat events off the main
                // thread.
                events.callEvent(new AsyncChatEvent(player, Component.text(words[2].strip())));
                System.out.println("<" + words[1] + "> " + words[2].strip());
            } else if (words[0].equals("quit") && online.remove(words[1]) != null) {
                PlayerQuitEvent event = new PlayerQuitEvent(player, Component.text(words[1] + " left the game"));
                events.callEvent(event);
                print(event.quitMessage());
            }
        }
        events.disablePlugin(plugin);
    }

    /** Prints a line that everyone sees, if any. */
    private static void print(Component line) {
        if (line != null) System.out.println(Player.plain(line));
    }
}
