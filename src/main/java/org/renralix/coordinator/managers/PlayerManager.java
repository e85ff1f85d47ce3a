package org.renralix.coordinator.managers;

import java.util.HashMap;
import java.util.UUID;

import org.renralix.coordinator.utils.Waypoint;

/**
 * Holds at most one active route per player, keyed by UUID.
 */
public class PlayerManager {

    // Manager om spelers te beheren op de server
    // Je kunt bijvoorbeeld bijhouden welk waypoint ed. een speler op dit moment heeft ed.

    private HashMap<UUID, Waypoint> currentRoutes = new HashMap<>();

    public void setCurrentRoute(UUID playerUUID, Waypoint waypoint) {
        // put replaces any previous route for the same player.
        currentRoutes.put(playerUUID, waypoint);
    }

    public Waypoint getCurrentRoute(UUID playerUUID) {
        return currentRoutes.get(playerUUID);
    }

    public void removeCurrentRoute(UUID playerUUID) {
        currentRoutes.remove(playerUUID);
    }

    public boolean hasCurrentRoute(UUID playerUUID) {
        return currentRoutes.containsKey(playerUUID);
    }

}
