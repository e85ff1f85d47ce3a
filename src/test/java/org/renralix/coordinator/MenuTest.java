/*
 * Checks the paged menu: coords with any word that is not a subcommand opens page 1. Each entry
 * shows its title and location lore, slot 53 leads to the next page and slot 45 back, and clicking
 * an entry closes the menu and starts its route.
 */
package org.renralix.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends PluginTest {

    @Test
    void coordsOpensPageOneOrSaysThereAreNoWaypoints() {
        run("coords anything");
        assertEquals("§cThere are no waypoints yet.", lastChat());
        assertNull(player.getOpenInventory());
        admin("coords create home 1 1 COMPASS");
        run("coords anything");
        assertEquals("§8Waypoints", player.getOpenInventory().getTitle());
    }

    @Test
    void menuShowsWaypointsAndPageHeadsAndAClickStartsTheRoute() {
        admin("coords create home 1 1 COMPASS");
        moveTo(100, 0, 0);
        // far is created where the player now stands, at x 100, which is also where the player
        // clicks home from.
        admin("coords create far 2 3 DIAMOND");
        run("coords");
        Inventory first = player.getOpenInventory();
        ItemStack home = first.getItem(0);
        assertEquals("home", home.getItemMeta().getDisplayName());
        // home was made at the start position 0 64 0, which its lore shows.
        assertEquals(List.of("§7World: §fworld", "§7X: §f0", "§7Y: §f64", "§7Z: §f0"), home.getItemMeta().getLore());
        // Page 1 has no previous page, so slot 45 stays empty; the last page likewise has nothing
        // in slot 53.
        assertNull(first.getItem(45));
        assertEquals("§aNext page", first.getItem(53).getItemMeta().getDisplayName());

        player.click(53);
        Inventory second = player.getOpenInventory();
        assertEquals(Material.DIAMOND, second.getItem(2).getType());
        assertEquals("§aPrevious page", second.getItem(45).getItemMeta().getDisplayName());
        assertNull(second.getItem(53));

        player.click(45);
        Inventory reopened = player.getOpenInventory();
        player.click(0);
        // Clicking an entry closes the menu.
        assertNull(player.getOpenInventory());
        // The click was cancelled, so the item stayed in the menu.
        assertNotNull(reopened.getItem(0));
        server.tick(1);
        // After one tick the route runs once: the player stands 100 blocks from home, which reads
        // as 100.0m.
        assertEquals("§6home: §e100.0m §e→", last(player.getActionBar()));
    }
}
