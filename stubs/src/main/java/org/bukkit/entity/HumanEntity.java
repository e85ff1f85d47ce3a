package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): someone who can have an
 * inventory open and click in it.
 */
public class HumanEntity {

    private Inventory openInventory;

    /** Closes the inventory open before, then opens this one. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(inventory, this));
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed, this));
        }
    }

    public Inventory getOpenInventory() {
        // Null when none is open, where Bukkit always returns an InventoryView.
        return openInventory;
    }

    /** A click on a slot of the open inventory; unless it is cancelled, the item is taken out. */
    public void click(int slot) {
        Inventory inventory = openInventory;
        if (inventory == null) {
            throw new IllegalStateException("No inventory is open");
        }
        InventoryClickEvent event = new InventoryClickEvent(inventory, slot, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }
}
