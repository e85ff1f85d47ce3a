/*
 * Handles the coords command for players. With no argument, or a first argument that is not a
 * known subcommand, it opens the waypoint menu at page 1, or says that no waypoints exist. The
 * known names list, help, and start or end a route. Admin names (reload, create, delete, set, tp)
 * need the coordinator.admin permission. State is shared through the plugin: the page manager
 * holds pages and waypoints in memory, and the config manager keeps the stored copy. Create and
 * delete update both, memory first. Checks run in this order: sender is a player, admin
 * permission, unknown-name fallback, then the switch.
 */
package org.renralix.coordinator.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.renralix.coordinator.Coordinator;
import org.renralix.coordinator.guis.GUIManager;
import org.renralix.coordinator.guis.menus.WaypointsMenu;
import org.renralix.coordinator.utils.ColorUtils;
import org.renralix.coordinator.utils.Page;
import org.renralix.coordinator.utils.Waypoint;

public class CoordsCommand implements CommandExecutor {

    private Coordinator plugin;
    private GUIManager guiManager;
    /**
     * Subcommands any player may use; a first argument found in neither list opens the menu
     * instead.
     */
    private List<String> subCommands = List.of("help", "list", "start", "end");
    private List<String> adminSubCommands = List.of("reload", "create", "delete", "set", "tp");

    public CoordsCommand(Coordinator plugin, GUIManager guiManager) {
        this.plugin = plugin;
        this.guiManager = guiManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can run this, because routes, menus and new waypoints all need a player's
        // position or inventory. Returning true keeps Bukkit from printing the usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be executed by a player.");
            return true;
        }

        // Options for WaypointsMenu; the only key set in this class is "page", and it always holds
        // page 1.
        HashMap<String, Object> settings = new HashMap<>();

        if (args.length == 0) {
            if (plugin.getPageManager().hasPage(1)) {
                settings.put("page", plugin.getPageManager().getPage(1));
                this.guiManager.openGUI(new WaypointsMenu(args, player, plugin, settings), player);
                return true;
            } else {
                player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("no-waypoints-available")));
                return true;
            }
        }

        // Subcommands are matched without regard to case, here and in the switch below.
        if (adminSubCommands.contains(args[0].toLowerCase()) && !player.hasPermission("coordinator.admin")) {
            // The permission check runs before the unknown-name fallback, so a non-admin who types
            // an admin name is refused instead of getting the menu.
            player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("no-permission")));
            return true;
        }

        // For example, /coords foo opens the menu just as a bare /coords does, and the raw args
        // are passed along.
        if (!subCommands.contains(args[0].toLowerCase()) && !adminSubCommands.contains(args[0].toLowerCase())) {
            if (plugin.getPageManager().hasPage(1)) {
                settings.put("page", plugin.getPageManager().getPage(1));
                this.guiManager.openGUI(new WaypointsMenu(args, player, plugin, settings), player);
                return true;
            } else {
                player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("no-waypoints-available")));
                return true;
            }
        }


        switch (args[0].toLowerCase()) {
            case "help":
                // Each configured line has its colour codes translated separately, and admins get
                // the admin block after the normal help.
                List<String> helpMessage = plugin.getConfigManager().getStringArray("help-message");
                helpMessage.forEach(line -> player.sendMessage(ColorUtils.translateColorCodes(line)));
                if (player.hasPermission("coordinator.admin")) {
                    List<String> adminHelp = plugin.getConfigManager().getStringArray("admin-help-message");
                    adminHelp.forEach(line -> player.sendMessage(ColorUtils.translateColorCodes(line)));
                }
                return true;

            case "list":
                player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("available-waypoints")));
                // Waypoints are listed grouped by page, in the HashMap's iteration order, and that
                // order is not sorted by page number.
                HashMap<Integer, Page> pages = plugin.getPageManager().getPages();
                for (Page page : pages.values()) {
                    page.getWaypoints().forEach(waypoint -> {
                        // The colour code is written directly into the string here instead of
                        // going through ColorUtils.
                        player.sendMessage("§e- " + waypoint.getName());
                    });
                }
                return true;

            case "reload":
                // This calls the plugin's override, so the file is re-read and the config manager
                // loads again.
                plugin.reloadConfig();
                player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("config-reloaded")));
                return true;
            case "start":
                if (args.length < 2) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-start-usage")));
                    return true;
                }
                // The name is lowercased before the lookup and before it appears in the not-found
                // message, so START and start find the same waypoint.
                String waypointName = args[1].toLowerCase();
                if (!plugin.getPageManager().doesWaypointExist(waypointName)) {
                    String message = plugin.getConfigManager().getMessage("waypoint-not-found").replace("{waypoint_name}", waypointName);
                    player.sendMessage(ColorUtils.translateColorCodes(message));
                    return true;
                }
                Waypoint waypoint = plugin.getPageManager().getWaypointByName(waypointName);
                // The route is shown to the player first and then recorded under the player's
                // UUID, which is the record that end checks and clears.
                waypoint.setRoute(player, plugin);
                plugin.getPlayerManager().setCurrentRoute(player.getUniqueId(), waypoint);
                return true;

            case "end":
                if (!plugin.getPlayerManager().hasCurrentRoute(player.getUniqueId())) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("no-active-route")));
                    return true;
                }
                // Ending only removes the stored record; nothing on the waypoint itself is called
                // here.
                plugin.getPlayerManager().removeCurrentRoute(player.getUniqueId());
                player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("route-ended")));
                return true;

            case "create":
                // Usage is create <name> <page> <slot> <icon>. A page or slot that is not a number
                // gets the usage message.
                if (args.length < 5) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-create-usage")));
                    return true;
                }
                // The name is kept as typed for storage and messages, but the duplicate check
                // below lowercases it.
                String name = args[1];
                int page;
                int slot;
                try {
                    page = Integer.parseInt(args[2]);
                    // The slot is typed counting from 1 and stored counting from 0, so "3" becomes
                    // 2.
                    slot = Integer.parseInt(args[3]) - 1;
                } catch (NumberFormatException e) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-create-usage")));
                    return true;
                }
                // Uppercasing matches Bukkit's enum names, so "diamond_block" resolves to
                // DIAMOND_BLOCK; any other name falls back to BARRIER below.
                String iconName = args[4].toUpperCase();
                if (plugin.getPageManager().doesWaypointExist(name.toLowerCase())) {
                    String message = plugin.getConfigManager().getMessage("waypoint-exists").replace("{waypoint_name}", name);
                    player.sendMessage(ColorUtils.translateColorCodes(message));
                    return true;
                }
                Material icon;
                try {
                    icon = Material.valueOf(iconName);
                } catch (IllegalArgumentException e) {
                    icon = Material.BARRIER;
                }
                // The page is lowered until the page before it exists, so pages stay contiguous.
                // With pages 1 and 2 present and 5 requested: 5 to 4 to 3, then page 2 exists, so
                // page 3 is used and created. With no pages at all, the page drops to 1. A page of
                // 0 or below is left as given.
                while (page > 1 && !plugin.getPageManager().hasPage(page - 1)) {
                    page--;
                }
                if (!plugin.getPageManager().hasPage(page)) {
                    // A new page takes its row count from rows-per-page and its title from the
                    // menu-title message.
                    plugin.getPageManager().addPage(page, new Page(plugin.getConfig().getInt("rows-per-page"), plugin.getConfigManager().getMessage("menu-title"), page));
                }
                // The waypoint takes the player's current world and exact coordinates, and the
                // typed name fills both of the last two constructor arguments.
                waypoint = new Waypoint(player.getWorld(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ(), slot, icon, name, name);
                // The waypoint goes into the in-memory page first and is then written to the
                // config under the same page number.
                plugin.getPageManager().getPage(page).addWaypoint(waypoint);
                plugin.getConfigManager().addWaypointToConfig(waypoint, page);
                // Casting to int drops the fraction toward zero, so x = -3.7 shows as -3.
                String response = plugin.getConfigManager().getMessage("waypoint-added")
                        .replace("{waypoint_name}", name)
                        .replace("{world}", player.getWorld().getName())
                        .replace("{x}", String.valueOf((int) player.getLocation().getX()))
                        .replace("{y}", String.valueOf((int) player.getLocation().getY()))
                        .replace("{z}", String.valueOf((int) player.getLocation().getZ()));
                player.sendMessage(ColorUtils.translateColorCodes(response));
                return true;

            case "delete":
                if (args.length < 2) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-delete-usage")));
                    return true;
                }
                waypointName = args[1].toLowerCase();
                if (!plugin.getPageManager().doesWaypointExist(waypointName)) {
                    String message = plugin.getConfigManager().getMessage("waypoint-not-found").replace("{waypoint_name}", waypointName);
                    player.sendMessage(ColorUtils.translateColorCodes(message));
                    return true;
                }
                // The waypoint is removed from memory first and then from the stored config.
                plugin.getPageManager().deleteWaypoint(waypointName);
                plugin.getConfigManager().deleteWaypointFromConfig(waypointName);
                response = plugin.getConfigManager().getMessage("waypoint-removed").replace("{waypoint_name}", waypointName);
                player.sendMessage(ColorUtils.translateColorCodes(response));
                return true;

            case "set":
                // These are the only settings accepted; the same list is shown to the player when
                // arguments are missing.
                List<String> settingsList = new ArrayList<>();
                settingsList.add("page");
                settingsList.add("slot");
                settingsList.add("icon");
                settingsList.add("title");
                settingsList.add("location");
                if (args.length < 3) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-set-usage")));
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("valid-settings") + String.join(", ", settingsList)));
                    return true;
                }
                waypointName = args[1].toLowerCase();
                // The setting name is lowercased, so TITLE and title both match.
                String setting = args[2].toLowerCase();
                if (!settingsList.contains(setting)) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("not-valid-setting")));
                    return true;
                }
                // Unlike start and delete, set and tp check whether the waypoint exists through
                // the config manager instead of the page manager.
                if (!plugin.getConfigManager().doesWaypointExist(waypointName)) {
                    String message = plugin.getConfigManager().getMessage("waypoint-not-found").replace("{waypoint_name}", waypointName);
                    player.sendMessage(ColorUtils.translateColorCodes(message));
                    return true;
                }
                // An empty value is passed when no fourth argument is given. Arguments from the
                // fourth on make up the value, so a title may hold spaces.
                String value = "";
                if (args.length >= 4) {
                    // For example, /coords set home title My Base gives the value "My Base".
                    value = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
                }
                try {
                    plugin.getConfigManager().setWaypointSetting(player, waypointName, setting, value);
                } catch (NumberFormatException e) {
                    // A page or slot that is not a number changes nothing.
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-set-usage")));
                    return true;
                }
                // The updated message is sent only after setWaypointSetting returns without an
                // exception.
                response = plugin.getConfigManager().getMessage("waypoint-updated")
                        .replace("{waypoint_name}", waypointName)
                        .replace("{setting}", setting);
                player.sendMessage(ColorUtils.translateColorCodes(response));
                return true;
            case "tp":
                if (args.length < 2) {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("coords-tp-usage")));
                    return true;
                }
                waypointName = args[1].toLowerCase();
                if (!plugin.getConfigManager().doesWaypointExist(waypointName)) {
                    String message = plugin.getConfigManager().getMessage("waypoint-not-found").replace("{waypoint_name}", waypointName);
                    player.sendMessage(ColorUtils.translateColorCodes(message));
                    return true;
                }
                // The existence check used the config manager, but the waypoint itself is taken
                // from the page manager.
                waypoint = plugin.getPageManager().getWaypointByName(waypointName);
                // This Location constructor leaves yaw and pitch at 0, so the player arrives
                // facing a fixed direction instead of keeping their own.
                Location location = new Location(waypoint.getWorld(), waypoint.getX(), waypoint.getY(), waypoint.getZ());
                player.teleport(location);
                response = plugin.getConfigManager().getMessage("teleported-to-waypoint")
                        .replace("{waypoint_name}", waypointName)
                        .replace("{world}", waypoint.getWorld().getName())
                        .replace("{x}", String.valueOf((int) waypoint.getX()))
                        .replace("{y}", String.valueOf((int) waypoint.getY()))
                        .replace("{z}", String.valueOf((int) waypoint.getZ()));
                player.sendMessage(ColorUtils.translateColorCodes(response));
                return true;

            default:
                if (plugin.getPageManager().hasPage(1)) {
                    settings.put("page", plugin.getPageManager().getPage(1));
                    this.guiManager.openGUI(new WaypointsMenu(args, player, plugin, settings), player);
                    return true;
                } else {
                    player.sendMessage(ColorUtils.translateColorCodes(plugin.getConfigManager().getMessage("no-waypoints-available")));
                    return true;
                }
        }
    }
}
