package org.renralix.coordinator.guis;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.renralix.coordinator.Coordinator;

/**
 * Base of the menus: an inventory whose slots hold buttons. The fields are set before
 * createInventory runs, so a subclass can read them there.
 */
public abstract class InventoryGUI implements InventoryHandler {

    protected String[] args;
    protected Player owner;
    protected Coordinator plugin;
    protected HashMap<String, Object> settings;

    private Inventory inventory;
    private HashMap<Integer, InventoryButton> buttons = new HashMap<>();

    public InventoryGUI(String[] args, Player owner, Coordinator plugin, HashMap<String, Object> settings) {
        this.args = args;
        this.owner = owner;
        this.plugin = plugin;
        this.settings = settings;
        // Called from the constructor, so a subclass's own fields are still unset when
        // createInventory runs; only the four above are set.
        this.inventory = createInventory();
    }

    protected abstract Inventory createInventory();

    public Inventory getInventory() {
        return inventory;
    }

    public void addButton(int slot, InventoryButton button) {
        // A second button in the same slot replaces the first.
        buttons.put(slot, button);
    }

    /**
     * Puts into each button's slot the icon that its creator makes for this player.
     */
    public void decorate(Player player) {
        // The creator runs once per slot on each decorate, so icons are built fresh rather than
        // kept.
        buttons.forEach((slot, button) -> inventory.setItem(slot, button.getIconCreator().apply(player)));
    }

    protected ItemStack createGuiItem(Material material, String name, String... lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // Called with no lore strings, this gives an empty lore list.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        // Nothing can be taken out of a menu.
        event.setCancelled(true);
        // The click is already cancelled when the consumer runs, so a consumer may uncancel it.
        InventoryButton button = buttons.get(event.getSlot());
        if (button != null) {
            button.getEventConsumer().accept(event);
        }
    }

    @Override
    public void onOpen(InventoryOpenEvent event) {
        // Icons are rebuilt on every open, so each reflects the player at that moment.
        decorate((Player) event.getPlayer());
    }

    @Override
    public void onClose(InventoryCloseEvent event) {
    }
}
