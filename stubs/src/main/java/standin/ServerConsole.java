/*
 * Unlike a real server console, which dispatches each typed line as a console command, this one
 * sends only lines starting with "console " to the console sender; lines starting with "/" run as
 * the one player's commands, other words move, click or tick for that player, and the open
 * inventory is reprinted only when it or its contents change.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Bukkit/Spigot server's console (no server is served here): loads each plugin jar
 * named on the command line, puts one player in the world "world" and plays the lines typed on
 * standard input; the README lists them.
 */
public final class ServerConsole {

    public static void main(String[] args) throws Exception {
        File plugins = new File("server/plugins");
        // This machine reaches no outside host, so the server's owner opts out of bStats.
        File bStats = new File(plugins, "bStats/config.yml");
        if (bStats.getParentFile().mkdirs()) {
            Files.writeString(bStats.toPath(), "enabled: false\n");
        }
        Server server = new Server(plugins);
        server.setOutput(System.out::println);
        Bukkit.setServer(server);
        Player player = server.addPlayer(new Location(server.addWorld("world"), 0, 64, 0, 0, 0));
        for (String jar : args) {
            server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, ServerConsole.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Inventory shownInventory = null;
        String shown = describe(null);
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                run(server, player, line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
            Inventory inventory = player.getOpenInventory();
            String now = describe(inventory);
            if (inventory != shownInventory || !now.equals(shown)) {
                System.out.print(now);
                shownInventory = inventory;
                shown = now;
            }
        }
        server.disablePlugins();
    }

    private static void run(Server server, Player player, String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring("console ".length()));
            case "tab" -> System.out.println("[tab] " + server.tabComplete(player, line.substring("tab ".length())));
            case "click" -> player.click(Integer.parseInt(words[1]));
            case "move" -> player.teleport(new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), words.length > 4 ? Float.parseFloat(words[4]) : player.getLocation().getYaw(), 0));
            case "wait" -> server.tick(Integer.parseInt(words[1]));
            case "op", "deop" -> player.setOp(words[0].equals("op"));
            default -> {
                if (line.startsWith("/")) {
                    server.dispatchCommand(player, line.substring(1));
                } else if (!line.isBlank()) {
                    System.out.println("[error] unknown line: " + line);
                }
            }
        }
    }

    private static String describe(Inventory inventory) {
        if (inventory == null) {
            return "[inventory] closed\n";
        }
        StringBuilder text = new StringBuilder("[inventory] " + inventory.getTitle() + "\n");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                text.append("  slot ").append(slot).append(": ").append(item.getType()).append(" \"")
                        .append(item.getItemMeta().getDisplayName()).append("\" ").append(item.getItemMeta().getLore()).append('\n');
            }
        }
        return text.toString();
    }
}
