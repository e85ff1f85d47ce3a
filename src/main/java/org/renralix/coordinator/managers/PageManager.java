/*
 * Holds the loaded pages in a map keyed by page number. ConfigManager.loadPages rebuilds the map
 * and the menus read it. Waypoint lookups scan every page in turn.
 */
package org.renralix.coordinator.managers;

import java.util.HashMap;

import org.renralix.coordinator.utils.Page;
import org.renralix.coordinator.utils.Waypoint;

public class PageManager {

    // Deze klasse wordt gebruikt om pagina's enz. te beheren

    private HashMap<Integer, Page> pages = new HashMap<>();

    public void addPage(int number, Page page) {
        pages.put(number, page);
    }

    public Page getPage(int number) {
        return pages.get(number);
    }

    public HashMap<Integer, Page> getPages() {
        return pages;
    }

    /**
     * Counts stored pages, not the highest page number, so pages 1 and 3 give 2.
     */
    public int getTotalPages() {
        return pages.size();
    }

    public boolean hasPage(int number) {
        return pages.containsKey(number);
    }

    public void removeAllPages() {
        pages.clear();
    }

    // Waypoints
    public boolean doesWaypointExist(String name) {
        for (Page page : pages.values()) {
            if (page.hasWaypoint(name)) {
                return true;
            }
        }
        return false;
    }

    public void deleteWaypoint(String name) {
        for (Page page : pages.values()) {
            // Name matching ignores case here and in getWaypointByName. Every matching waypoint on
            // every page is removed.
            page.getWaypoints().removeIf(waypoint -> waypoint.getName().equalsIgnoreCase(name));
        }
    }

    /**
     * Returns the first match found in the map's iteration order, or null when no page holds the
     * name.
     */
    public Waypoint getWaypointByName(String name) {
        for (Page page : pages.values()) {
            for (Waypoint waypoint : page.getWaypoints()) {
                if (waypoint.getName().equalsIgnoreCase(name)) {
                    return waypoint;
                }
            }
        }
        return null;
    }


}
