/*
 * Checks tab completion for coords. Non-ops get help, list, start and end, and ops also get the
 * admin words. Each position filters its candidates by the typed prefix without regard to case,
 * offering subcommands, waypoint names, setting names or materials as that position requires.
 */
package org.renralix.coordinator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TabCompleteTest extends PluginTest {

    @Test
    void completesAdminEntriesOnlyForAdminsAndFiltersByWhatIsTyped() {
        admin("coords create home 1 1 COMPASS");
        admin("coords create mine 1 2 DIAMOND");
        assertEquals(List.of("help", "list", "start", "end"), server.tabComplete(player, "coords "));
        player.setOp(true);
        assertEquals(List.of("help", "list", "start", "end", "reload", "create", "delete", "set", "tp"), server.tabComplete(player, "coords "));
        assertEquals(List.of("start", "set"), server.tabComplete(player, "coords S"));
        assertEquals(List.of("home"), server.tabComplete(player, "coords start h"));
        assertEquals(List.of("mine"), server.tabComplete(player, "coords tp M"));
        assertEquals(List.of("icon"), server.tabComplete(player, "coords set home i"));
        assertEquals(List.of("DIAMOND"), server.tabComplete(player, "coords set home icon d"));
        // Only materials that are items are offered, so the stub's WATER is left out.
        assertEquals(List.of("BARRIER", "COMPASS", "DIAMOND", "GRASS_BLOCK", "PLAYER_HEAD"), server.tabComplete(player, "coords create x 1 1 "));
        assertEquals(List.of(), server.tabComplete(player, "coords end x"));
    }
}
