package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): what an inventory belongs
 * to.
 */
public interface InventoryHolder {
}
