/*
 * Starts the plug-in: onEnable reads config.yml, loads the greeter records from greeters.txt in
 * the data folder, builds the economy, greet and reward services, and registers the join and chat
 * listeners. Each service and listener gets this plug-in, whose accessors return the fields set
 * here. saveDefaultConfig must come first, since WelcomeConfig takes the config section once, when
 * it is built. The records are written back at stop and, through saveAsync, during play.
 */
package dev.welcome;

import dev.welcome.config.WelcomeConfig;
import dev.welcome.minecraft.ChatListener;
import dev.welcome.minecraft.JoinListener;
import dev.welcome.service.EconomyService;
import dev.welcome.service.GreetService;
import dev.welcome.service.RewardService;
import dev.welcome.storage.GreeterRepository;
import dev.welcome.util.Text;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in: wires the services and listeners, and saves the greeter records. */
public final class Welcome extends JavaPlugin {

    private WelcomeConfig config;
    private GreeterRepository repository;
    private EconomyService economy;
    private GreetService greets;
    private RewardService rewards;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        config = new WelcomeConfig(this);
        repository = new GreeterRepository(getDataFolder().toPath().resolve("greeters.txt"));
        economy = new EconomyService(this);
        greets = new GreetService(this);
        rewards = new RewardService(this);
        Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
    }

    @Override
    public void onDisable() {
        repository.save();
    }

    public WelcomeConfig config() {
        return config;
    }

    public GreeterRepository repository() {
        return repository;
    }

    public EconomyService economy() {
        return economy;
    }

    public GreetService greets() {
        return greets;
    }

    public RewardService rewards() {
        return rewards;
    }

    /** Sends a configured message with {@code placeholder} filled in; a blank one sends nothing. */
    public void send(Player player, String key, String placeholder, String value) {
        String raw = config.message(key);
        // Every occurrence of placeholder is replaced before Text.of reads the line; e.g. "Hi
        // %player%" with placeholder "%player%" and value "Alice" sends "Hi Alice".
        if (!raw.isEmpty()) player.sendMessage(Text.of(raw.replace(placeholder, value)));
    }

    /** Saves off the calling thread, so chat never waits on disk. */
    public void saveAsync() {
        // The scheduler's task argument is unused; a save that overlaps the one in onDisable waits
        // on the repository's lock.
        Bukkit.getAsyncScheduler().runNow(this, task -> repository.save());
    }
}
