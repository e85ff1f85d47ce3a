package org.renralix.coordinator.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.renralix.coordinator.Coordinator;

/**
 * Asks the SpigotMC update API for the latest published version of the plugin. The address
 * before the resource id can be set with the system property coordinator.update-url.
 */
public class UpdateChecker {

    private Coordinator plugin;
    private int resourceId;

    public UpdateChecker(Coordinator plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Hands the version to the consumer; on failure it logs a warning and calls nothing.
     */
    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // The property is read on every check, so it can be changed while the server runs; the
            // resource id is appended as is.
            String url = System.getProperty("coordinator.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
            try (InputStream inputStream = new URL(url).openStream(); Scanner scanner = new Scanner(inputStream)) {
                // An empty body calls nothing and logs nothing.
                if (scanner.hasNext()) {
                    // Runs on the async thread, not the main one; only the first
                    // whitespace-separated word is passed on.
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                // An HTTP error status such as 404 also ends up here, since openStream throws for
                // it.
                plugin.getLogger().warning("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
