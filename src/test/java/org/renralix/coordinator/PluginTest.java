/*
 * Shared base of the plugin tests. Each test gets a fresh temporary plugins folder and a newly
 * loaded plugin. Helpers type commands as the player, giving op for a single line in admin, move
 * the player, and read chat and the saved YAML files. The update server is static and shared by
 * the tests of a class, and publishedVersion is reset to 1.0.0 before each test.
 */
package org.renralix.coordinator;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import com.sun.net.httpserver.HttpServer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin as the stand-in server does (plugin.yml, then onEnable) into a temporary plugins
 * folder, with one player in the world "world" at 0 64 0. A server on the loopback address answers
 * the update check with publishedVersion, or 404 when it is null.
 */
abstract class PluginTest {

    static HttpServer updateServer;
    static String publishedVersion;

    @TempDir
    File plugins;
    Server server;
    Player player;

    @BeforeAll
    static void startUpdateServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back when the property is set
        // below.
        updateServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        updateServer.createContext("/", exchange -> {
            byte[] body = publishedVersion == null ? new byte[0] : publishedVersion.getBytes();
            // A length of -1 tells HttpServer that no body follows, as for the empty 404 reply.
            exchange.sendResponseHeaders(publishedVersion == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updateServer.start();
        // UpdateChecker reads this property on each check, so every load in these tests asks the
        // loopback server.
        System.setProperty("coordinator.update-url", "http://127.0.0.1:" + updateServer.getAddress().getPort() + "/update?resource=");
    }

    @AfterAll
    static void stopUpdateServer() {
        updateServer.stop(0);
    }

    @BeforeEach
    void load() throws Exception {
        publishedVersion = "1.0.0";
        start();
    }

    /** A new server over the same plugins folder. */
    void start() throws Exception {
        server = new Server(plugins);
        // Set before loadPlugin, so the plugin's static Bukkit calls reach this new server during
        // onEnable.
        Bukkit.setServer(server);
        player = server.addPlayer(new Location(server.addWorld("world"), 0, 64, 0, 0, 0));
        server.loadPlugin(getClass().getClassLoader());
    }

    void run(String line) {
        server.dispatchCommand(player, line);
    }

    void admin(String line) {
        // Op lasts for this one line only, so a later run is a plain player again.
        player.setOp(true);
        run(line);
        player.setOp(false);
    }

    void moveTo(double x, double z, float yaw) {
        player.teleport(new Location(player.getWorld(), x, 64, z, yaw, 0));
    }

    String lastChat() {
        return last(player.getChat());
    }

    static String last(List<String> lines) {
        // An empty list makes this throw IndexOutOfBoundsException.
        return lines.get(lines.size() - 1);
    }

    YamlConfiguration file(String name) {
        // The file is read again on each call, so it shows what the plugin has saved up to then.
        return YamlConfiguration.loadConfiguration(new File(plugins, "Coordinator/" + name));
    }
}
