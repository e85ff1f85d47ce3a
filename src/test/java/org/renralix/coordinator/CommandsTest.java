/*
 * Drives the coords command through typed lines and checks chat, the saved config.yml, the open
 * menu and the action bar. The run helper types as a plain player, and admin gives op for one line
 * only. Waypoint names are matched without regard to case and saved under lower-case keys, and the
 * one-based slot argument is stored zero-based.
 */
package org.renralix.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @Test
    void theConsoleIsRefusedAndOnlyAdminsManageWaypoints() {
        server.dispatchCommand(server.getConsoleSender(), "coords list");
        // The console gets this plain message with no colour code, unlike the player messages
        // below.
        assertEquals("This command can only be executed by a player.", last(server.getConsoleSender().getMessages()));
        // The run helper never grants op, so each admin subcommand, create included, gets the
        // permission message.
        for (String line : List.of("coords create home 1 1 COMPASS", "coords delete home", "coords set home title x", "coords tp home", "coords reload")) {
            run(line);
            assertEquals("§cYou do not have permission to do that.", lastChat());
        }
        // The refused create must not have written anything to the config.
        assertFalse(file("config.yml").contains("waypoints.home"));
    }

    @Test
    void helpShowsTheAdminLinesOnlyToAdmins() {
        run("coords help");
        // A non-op sees 5 help lines, and after the admin call the chat holds 15, so an admin sees
        // 10, ending with the reload line.
        assertEquals(5, player.getChat().size());
        admin("coords help");
        assertEquals(15, player.getChat().size());
        assertTrue(lastChat().startsWith("§6/coords reload"));
    }

    @Test
    void listNamesEveryWaypoint() {
        admin("coords create home 1 1 COMPASS");
        admin("coords create mine 2 1 DIAMOND");
        run("coords list");
        assertEquals(List.of("§6Available waypoints:", "§e- home", "§e- mine"), player.getChat().subList(2, 5));
    }

    @Test
    void createAddsAWaypointAtThePlayerToTheMenuAndConfig() {
        moveTo(10.5, -20, 0);
        admin("coords create Home 1 3 compass");
        // The message shows whole coordinates (x 10.5 appears as 10) while the config keeps 10.5;
        // Home is saved under the key home, slot 3 as index 2, and compass as COMPASS.
        assertEquals("§aWaypoint Home added in world at 10, 64, -20.", lastChat());
        assertEquals(2, file("config.yml").getInt("waypoints.home.slot"));
        assertEquals(10.5, file("config.yml").getDouble("waypoints.home.x"));
        assertEquals("COMPASS", file("config.yml").getString("waypoints.home.icon"));
        run("coords");
        assertEquals(Material.COMPASS, player.getOpenInventory().getItem(2).getType());
    }

    @Test
    void createStepsDownToTheNextPageAndFallsBackToABarrier() {
        admin("coords create home 1 1 COMPASS");
        // Page 5 is asked for while only page 1 is used, so the waypoint is saved on page 2, and
        // the unknown material name is stored as BARRIER.
        admin("coords create far 5 1 NO_SUCH_ITEM");
        assertEquals(2, file("config.yml").getInt("waypoints.far.page"));
        assertEquals("BARRIER", file("config.yml").getString("waypoints.far.icon"));
    }

    @Test
    void namesMatchWithoutRegardToCase() {
        admin("coords create Home 1 1 COMPASS");
        admin("coords create HOME 1 2 COMPASS");
        // The second create differs only in case, so it is refused, and the message repeats the
        // name as typed.
        assertEquals("§cA waypoint named HOME already exists.", lastChat());
        run("coords start hOmE");
        // One tick lets the route task run once, and the action bar shows the stored title Home,
        // not the typed hOmE.
        server.tick(1);
        assertTrue(player.getActionBar().get(0).startsWith("§6Home: "));
    }

    @Test
    void usageAndNotFoundMessages() {
        // Op is kept on for the whole test, so every run below is an admin one.
        player.setOp(true);
        for (String subCommand : List.of("start", "delete", "tp", "create")) {
            run("coords " + subCommand);
            // Only create has a longer usage line; the other three take just a name.
            assertEquals("§cUsage: /coords " + subCommand + (subCommand.equals("create") ? " <name> <page> <slot> <icon>" : " <name>"), lastChat());
        }
        // No waypoint named home exists here, so these two checks show that the setting name is
        // checked before the waypoint is looked up.
        run("coords set home");
        assertEquals("§eValid settings: page, slot, icon, title, location", lastChat());
        run("coords set home colour red");
        assertEquals("§cThat is not a valid setting.", lastChat());
        for (String line : List.of("coords start nowhere", "coords delete nowhere", "coords tp nowhere", "coords set nowhere title x")) {
            run(line);
            assertEquals("§cThere is no waypoint named nowhere.", lastChat());
        }
    }

    @Test
    void deleteRemovesTheWaypointFromMenuAndConfig() {
        admin("coords create home 1 1 COMPASS");
        admin("coords create mine 1 2 DIAMOND");
        admin("coords delete HOME");
        assertEquals("§aWaypoint home is removed.", lastChat());
        assertFalse(file("config.yml").contains("waypoints.home"));
        run("coords");
        // Deleting home empties its slot 0, while mine keeps slot 1.
        assertNull(player.getOpenInventory().getItem(0));
    }

    @Test
    void setChangesTheSettingInConfigAndMenu() {
        admin("coords create home 1 1 COMPASS");
        // Slot 5 becomes index 4, where the menu then shows the new icon and title.
        admin("coords set home slot 5");
        admin("coords set home icon DIAMOND");
        admin("coords set home title Base");
        assertEquals("§aThe title of home is updated.", lastChat());
        assertEquals(4, file("config.yml").getInt("waypoints.home.slot"));
        run("coords");
        assertEquals("Base", player.getOpenInventory().getItem(4).getItemMeta().getDisplayName());
        assertEquals(Material.DIAMOND, player.getOpenInventory().getItem(4).getType());
    }

    @Test
    void setLocationMovesTpAndSetPageMovesTheMenuEntry() {
        admin("coords create home 1 1 COMPASS");
        admin("coords create mine 1 2 DIAMOND");
        moveTo(30, 40, 0);
        admin("coords set home location");
        moveTo(0, 0, 0);
        admin("coords tp home");
        assertEquals(30, player.getLocation().getX());
        assertEquals(40, player.getLocation().getZ());
        // The teleport uses the location saved by set location, at 30, 64, 40, not the place where
        // the waypoint was created.
        assertEquals("§aTeleported to home in world at 30, 64, 40.", lastChat());
        admin("coords set home page 2");
        run("coords");
        // Slot 53 holds the next-page head; page 2 now holds home alone, in its slot 0.
        player.click(53);
        assertEquals(Material.COMPASS, player.getOpenInventory().getItem(0).getType());
    }

    @Test
    void endStopsTheRouteOrSaysThereIsNone() {
        run("coords end");
        assertEquals("§cYou have no active route.", lastChat());
        admin("coords create home 1 1 COMPASS");
        moveTo(100, 0, 0);
        run("coords start home");
        run("coords end");
        assertEquals("§eYour route has ended.", lastChat());
        // The route ends before its first run on the next tick, and 40 ticks later the action bar
        // is still empty, so the task was cancelled.
        server.tick(40);
        assertEquals(List.of(), player.getActionBar());
    }
}
