package org.renralix.coordinator.guis;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/*
 *  @class InventoryHandler
 - Voeg de klasse toe aan voor events die je voor de gehele inventory op moet roepen.
 */
public interface InventoryHandler {

    /**
     * Called for clicks anywhere in the inventory this handler is attached to.
     */
    void onClick(InventoryClickEvent event);
    void onOpen(InventoryOpenEvent event);
    void onClose(InventoryCloseEvent event);
}
