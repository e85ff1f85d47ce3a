/*
 * Checks the route in the action bar. Each second it shows the waypoint title, the distance and an
 * arrow, then an arrival line within the destination radius. It waits while the player is in
 * another world, and the arrow turns with the player's yaw.
 */
package org.renralix.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class RouteTest extends PluginTest {

    @Test
    void startShowsTitleDistanceAndArrowEachSecondUntilArrival() {
        admin("coords create home 1 1 COMPASS");
        moveTo(0, -20, 0);
        run("coords start home");
        // The first run falls on tick 1 and the next on tick 21, so 21 ticks give two lines.
        server.tick(21);
        assertEquals(List.of("§6home: §e20.0m §a↑", "§6home: §e20.0m §a↑"), player.getActionBar());
        moveTo(0, -4, 0);
        // At z -4 the player is 4 blocks from home, inside the default radius of 5, so the next
        // run reports arrival and ends the route.
        server.tick(20);
        assertEquals("§aYou have arrived at home!", last(player.getActionBar()));
        run("coords end");
        assertEquals("§cYou have no active route.", lastChat());
    }

    @Test
    void theRouteWaitsWhileThePlayerIsInAnotherWorld() {
        admin("coords create home 1 1 COMPASS");
        player.teleport(new Location(server.addWorld("world_nether"), 0, 64, 0, 0, 0));
        run("coords start home");
        server.tick(20);
        // While the player is in another world, the route writes nothing but stays active.
        assertEquals(List.of(), player.getActionBar());
        player.teleport(new Location(server.getWorld("world"), 0, 64, -20, 0, 0));
        server.tick(20);
        assertEquals(List.of("§6home: §e20.0m §a↑"), player.getActionBar());
    }

    @Test
    void theArrowFollowsWhereThePlayerLooks() {
        admin("coords create home 1 1 COMPASS");
        moveTo(0, -20, 0);
        run("coords start home");
        // Yaw 0 looks toward +Z, where home lies; each yaw turns the player away from it.
        List<Float> yaws = List.of(0f, 45f, 90f, 135f, 180f, -135f, -90f, -45f);
        for (float yaw : yaws) {
            moveTo(0, -20, yaw);
            server.tick(20);
        }
        // Green arrows point roughly ahead, yellow ones to the side and red ones behind.
        assertEquals(List.of("§a↑", "§a↖", "§e←", "§c↙", "§c↓", "§c↘", "§e→", "§a↗"),
                player.getActionBar().stream().map(line -> line.substring(line.lastIndexOf(' ') + 1)).toList());
    }
}
