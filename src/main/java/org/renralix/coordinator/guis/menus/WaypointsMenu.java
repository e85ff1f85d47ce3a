/*
 * Builds one page of the waypoint chooser as an inventory menu. The Page stored under "page" in
 * settings sets the inventory size, and decorate fills the page with one button per waypoint plus
 * back and next buttons. Clicking a waypoint starts a route to it and records it as the player's
 * current route. Clicking a page button opens a new menu for that page through the GUI manager.
 * Both createInventory and decorate cast the "page" entry without checks, so every instance needs
 * a Page there.
 */
package org.renralix.coordinator.guis.menus;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.renralix.coordinator.Coordinator;
import org.renralix.coordinator.guis.InventoryButton;
import org.renralix.coordinator.guis.InventoryGUI;
import org.renralix.coordinator.utils.ColorUtils;
import org.renralix.coordinator.utils.Heads;
import org.renralix.coordinator.utils.Page;
import org.renralix.coordinator.utils.Waypoint;

public class WaypointsMenu extends InventoryGUI {


    public WaypointsMenu(String[] args, Player owner, Coordinator plugin, HashMap<String, Object> settings) {
        super(args, owner, plugin, settings);
    }

    @Override
    protected Inventory createInventory() {
        // A missing "page" entry gives null here, and getSlotsPerPage then throws before any
        // inventory is made.
        Page currentPage = (Page) settings.get("page");
        return Bukkit.createInventory(null, currentPage.getSlotsPerPage(), ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("menu-title")));
    }

    @Override
    public void decorate(Player player) {
        Page currentPage = (Page) settings.get("page");
        int pageNumber = currentPage.getNumber();

        // Bereken de slots voor de vorige en volgende knoppen
        int slotBackButton = plugin.getPageManager().getPage(pageNumber).getSlotsPerPage() - 9; // Eerste slot van de laatste rij (met 9 slots per rij)
        // Button slots come from the PageManager's page with this number. With 54 slots per page,
        // the back button lands in slot 45 and the next button in slot 53, the first and last
        // slots of the bottom row.
        int slotNextButton = plugin.getPageManager().getPage(pageNumber).getSlotsPerPage() - 1; // Laatste slot van de laatste rij

        // Maak de hoofden voor de navigatieknoppen
        ItemStack nextHead = Heads.GetCustomHead("http://textures.minecraft.net/texture/7c69d41076a8dea4f06d3f1a9ac47cc996988b74a0913ab2ac1a74caf7081918", ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("next-page-item-name")));
        ItemStack backHead = Heads.GetCustomHead("http://textures.minecraft.net/texture/de1dfc11a837111d22b001a14461f9a7fc093522f88c58faefd6adeffcd4e9ab", ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("previous-page-item-name")));

        // Voeg de vorige knop toe als de pagina niet de eerste is
        if (pageNumber > 1) {
            addButton(slotBackButton, createPageButton(pageNumber - 1, backHead));
        }

        // Voeg de volgende knop toe als er nog een volgende pagina is
        if (pageNumber < plugin.getPageManager().getTotalPages()) {
            // getTotalPages counts stored pages, not the highest page number. With only pages 1
            // and 3 loaded, page 1 still shows a next button for page 2, and the click handler's
            // hasPage check then plays the bass sound instead of opening it.
            addButton(slotNextButton, createPageButton(pageNumber + 1, nextHead));
        }

        // Speel geluid
        player.playSound(player.getLocation(), org.bukkit.Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

        // Waypoints are read from the PageManager's page rather than the Page in settings. The two
        // are the same object when the menu was opened through createPageButton.
        plugin.getPageManager().getPage(pageNumber).getWaypoints().forEach(waypoint -> {
            String name = waypoint.getTitle();
            int slot = waypoint.getSlot();

            // Maak de lore van een waypoint-knop van de config file en zet de juiste waarden erin
            List<String> loreList = plugin.getConfigManager().getStringArray("waypoint-button-lore");

            // The placeholders get whole-block coordinates. The int cast truncates toward zero, so
            // 12.7 shows as 12 and -3.4 as -3.
            loreList.replaceAll(line -> line.replace("{world}", waypoint.getWorld().getName()));
            loreList.replaceAll(line -> line.replace("{x}", String.valueOf((int) waypoint.getX())));
            loreList.replaceAll(line -> line.replace("{y}", String.valueOf((int) waypoint.getY())));
            loreList.replaceAll(line -> line.replace("{z}", String.valueOf((int) waypoint.getZ())));

            // Stel de lore van de knop in met de vervangen waarden
            String[] lore = loreList.stream().map(ColorUtils::translateColorCodes).toArray(String[]::new);

            Material item = waypoint.getIcon();

            addButton(slot, createWaypointButton(name, lore, item, waypoint));
        });

        // Roep de decorate methode van de superklasse aan
        super.decorate(player);

    }

    /**
     * The item is built once, and the creator hands back that same ItemStack on every render. On a
     * click the route is started first and then stored in PlayerManager, and the route countdown
     * checks that entry on each run and cancels when it is gone. The inventory is closed last.
     */
    public InventoryButton createWaypointButton(String name, String[] lore, Material item, Waypoint waypoint) {
        ItemStack icon = createGuiItem(item, name, lore);

        return new InventoryButton()
                .creator(player -> icon)
                .consumer(event -> {
                    Player sender = (Player) event.getWhoClicked();
                    waypoint.setRoute(sender, plugin);
                    plugin.getPlayerManager().setCurrentRoute(sender.getUniqueId(), waypoint);

                    sender.playSound(sender.getLocation(), org.bukkit.Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                    sender.closeInventory();
                });
    }

    /**
     * The target page number is fixed when the button is built but is checked only at click time.
     * A page that disappears through a reload in between gives the bass sound rather than an
     * error.
     */
    public InventoryButton createPageButton(int pageNumber, ItemStack icon) {
        return new InventoryButton()
                .creator(player -> icon)
                .consumer(event -> {
                    Player sender = (Player) event.getWhoClicked();

                    // Controleer of de pagina bestaat
                    if(plugin.getPageManager().hasPage(pageNumber)) {
                    

                    Page page = plugin.getPageManager().getPage(pageNumber);

                    // A WaypointsMenu needs only the "page" entry in its settings, and the args
                    // array is passed empty.
                    HashMap<String, Object> settings = new HashMap<>();

                    settings.put("page", page);

                    plugin.getGuiManager().openGUI(new WaypointsMenu(new String[]{}, sender, plugin, settings), sender);
                    sender.playSound(sender.getLocation(), org.bukkit.Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                    } else {
                        sender.playSound(sender.getLocation(), org.bukkit.Sound.BLOCK_NOTE_BLOCK_BASS, 1, 1);
                    }
                });
    }
}
