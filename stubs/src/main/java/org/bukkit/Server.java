package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for the Bukkit/Spigot server (no registry here serves one). This is the host: it keeps
 * the worlds, players, console, scheduler and plugins, loads a plugin from a class loader, and runs
 * typed command lines and tab completion.
 */
public class Server {

    private final File pluginsFolder;
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final TickScheduler scheduler = new TickScheduler();
    private Consumer<String> output = line -> { };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World addWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Player addPlayer(Location location) {
        Player player = new Player(UUID.randomUUID(), location);
        players.add(player);
        return player;
    }

    /** What reaches a player or the console is also handed here, as it happens. */
    public void setOutput(Consumer<String> output) {
        this.output = output;
    }

    public void report(String line) {
        output.accept(line);
    }

    /** Reads plugin.yml through the loader, creates the main class and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void disablePlugins() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
        plugins.clear();
    }

    /** Runs a line such as "coords create home 1 1 COMPASS"; an error is told to the sender. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = findCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            // The executor's boolean result is dropped in this stub, whereas Bukkit sends the
            // command's usage text from plugin.yml when onCommand returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            Logger.getLogger("Server").log(Level.SEVERE, "Error running /" + line, e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** The completer gets the words typed so far; the last is empty after a trailing space. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = findCommand(words[0]);
        // With no completer this stub gives an empty list, whereas Bukkit tries the executor if it
        // completes tabs and otherwise offers matching online player names.
        if (command == null || command.getTabCompleter() == null || words.length < 2) {
            return List.of();
        }
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private PluginCommand findCommand(String label) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                return command;
            }
        }
        return null;
    }

    /** Advances the scheduler by that many ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    private static class TickScheduler implements BukkitScheduler {

        private final List<Task> tasks = new ArrayList<>();
        private long currentTick;

        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            return runTaskTimer(plugin, task, 0, -1);
        }

        /** A stand-in's simplification: the task runs at once, on the caller's thread. */
        @Override
        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            task.run();
            return new Task(task, 0, -1);
        }

        /** First after delay ticks (0 means the next tick), then every period ticks; -1 runs once. */
        @Override
        public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
            Task scheduled = new Task(task, currentTick + Math.max(1, delay), period);
            tasks.add(scheduled);
            return scheduled;
        }

        void tick() {
            List<Task> due;
            synchronized (this) {
                currentTick++;
                due = tasks.stream().filter(task -> task.nextRun <= currentTick).toList();
            }
            for (Task task : due) {
                if (task.cancelled) {
                    continue;
                }
                // In this stub a task that throws ends the tick and reaches the caller of tick,
                // while Bukkit's scheduler logs the exception and goes on with the other tasks.
                task.runnable.run();
                if (task.period < 0) {
                    task.cancel();
                } else {
                    task.nextRun = currentTick + Math.max(1, task.period);
                }
            }
            synchronized (this) {
                tasks.removeIf(task -> task.cancelled);
            }
        }
    }

    private static class Task implements BukkitTask {

        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
