package org.renralix.coordinator.utils;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.renralix.coordinator.Coordinator;
import org.renralix.coordinator.countdowns.RouteCountdownTask;

/**
 * A named place in a world, shown in its slot of a menu page with its icon and title.
 */
public class Waypoint {

    /**
     * The world is held directly, together with plain coordinates rather than a Location.
     */
    private World world;
    private double x;
    private double y;
    private double z;
    /**
     * Counted from 0 in the menu inventory; the commands count from 1, so slot 3 is stored as 2.
     */
    private int slot;
    private Material icon;
    private String name;
    private String title;

    public Waypoint(World world, double x, double y, double z, int slot, Material icon, String name, String title) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.slot = slot;
        this.icon = icon;
        this.name = name;
        this.title = title;
    }

    /**
     * Guides the player here: the route task runs on the next tick and then every second.
     */
    public void setRoute(Player player, Coordinator plugin) {
        // Delay 0 and period 20 ticks; this method starts a new task each call and ends no earlier
        // one itself.
        new RouteCountdownTask(this, player, plugin).runTaskTimer(plugin, 0, 20);
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getSlot() {
        return slot;
    }

    public Material getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
