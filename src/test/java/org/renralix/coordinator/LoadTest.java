/*
 * Checks what enabling the plugin leaves behind and how reload works: the default files and the
 * bStats config, the console update notice for a published version equal to, lower than or higher
 * than the running 1.0.0, the repeated update check on reload, and how defaults merge into edited
 * or broken YAML files.
 */
package org.renralix.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LoadTest extends PluginTest {

    @Test
    void loadWritesTheConfigsRegistersCoordsAndStartsMetrics() {
        assertEquals("1.0.0", file("config.yml").getString("version"));
        assertEquals(6, file("config.yml").getInt("rows-per-page"));
        assertTrue(file("messages.yml").contains("menu-title"));
        assertTrue(new File(plugins, "bStats/config.yml").exists());
        run("coords");
        assertEquals("§cThere are no waypoints yet.", lastChat());
    }

    @Test
    void updateNoticeSaysUpToDateDevOrUpdateAvailable() throws Exception {
        // The load before each test ran with 1.0.0 published, so the console holds exactly one
        // up-to-date line.
        assertEquals(List.of("§aThe Plugin is up to date :)!"), server.getConsoleSender().getMessages());
        publishedVersion = "0.9.0";
        // Each start builds a new server and console, so get(0) is the first notice of that load;
        // 0.9.0, older than 1.0.0, gives the DEV notice, and 1.1.0 gives the update notice.
        start();
        assertTrue(server.getConsoleSender().getMessages().get(0).contains("DEV"));
        publishedVersion = "1.1.0";
        start();
        assertEquals("§c§lUPDATE AVAILABLE!", server.getConsoleSender().getMessages().get(0));
    }

    @Test
    void reloadRepeatsTheUpdateCheckUntilANoticeIsShown() throws Exception {
        // A null version makes the update server answer 404, so the check fails and the console
        // stays empty.
        publishedVersion = null;
        start();
        assertEquals(List.of(), server.getConsoleSender().getMessages());
        publishedVersion = "1.0.0";
        // This reload checks again and now shows the notice.
        admin("coords reload");
        assertEquals(List.of("§aThe Plugin is up to date :)!"), server.getConsoleSender().getMessages());
        // A second reload adds no line, so no new notice appears once one has been shown.
        admin("coords reload");
        assertEquals(1, server.getConsoleSender().getMessages().size());
    }

    @Test
    void reloadReadsConfigAndMessagesAgain() throws Exception {
        File messages = new File(plugins, "Coordinator/messages.yml");
        Files.writeString(messages.toPath(), Files.readString(messages.toPath()).replace("There are no waypoints yet.", "Nothing here."));
        YamlConfiguration config = file("config.yml");
        config.set("rows-per-page", 2);
        config.save(new File(plugins, "Coordinator/config.yml"));
        admin("coords reload");
        assertEquals("§aThe config and messages are reloaded.", lastChat());
        run("coords");
        assertEquals("§cNothing here.", lastChat());
        admin("coords create home 1 1 COMPASS");
        run("coords");
        // A rows-per-page value of 2 gives a menu of 2 × 9 = 18 slots.
        assertEquals(18, player.getOpenInventory().getSize());
    }

    @Test
    void missingKeysAreFilledInWhileTheUsersValuesStay() throws Exception {
        // The running plugin is disabled before its files are overwritten, and start then loads a
        // new instance over them.
        server.disablePlugins();
        Files.writeString(new File(plugins, "Coordinator/config.yml").toPath(), "rows-per-page: 3\n");
        Files.writeString(new File(plugins, "Coordinator/messages.yml").toPath(), "menu-title: \"&1Mine\"\n");
        start();
        // The user's values stay, and keys missing from both files are filled in with their
        // defaults.
        assertEquals(3, file("config.yml").getInt("rows-per-page"));
        assertEquals(5, file("config.yml").getInt("waypoint-destination-radius"));
        assertEquals("&1Mine", file("messages.yml").getString("menu-title"));
        assertEquals("&cThere are no waypoints yet.", file("messages.yml").getString("no-waypoints-available"));
    }

    @Test
    void aWaypointWithoutIconLoadsAsBarrierAndABrokenMessagesFileIsKept() throws Exception {
        server.disablePlugins();
        Files.writeString(new File(plugins, "Coordinator/config.yml").toPath(),
                "waypoints:\n  home:\n    title: home\n    world: world\n    page: 1\n    slot: 0\n");
        File messages = new File(plugins, "Coordinator/messages.yml");
        // The unclosed quote makes this file invalid YAML, and the plugin leaves it exactly as
        // written instead of replacing it.
        Files.writeString(messages.toPath(), "menu-title: \"&1Mine\n");
        start();
        assertEquals("menu-title: \"&1Mine\n", Files.readString(messages.toPath()));
        run("coords");
        // A waypoint saved without an icon loads with BARRIER at its slot.
        assertEquals(Material.BARRIER, player.getOpenInventory().getItem(0).getType());
    }
}
