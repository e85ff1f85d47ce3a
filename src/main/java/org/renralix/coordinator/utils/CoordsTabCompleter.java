/*
 * Builds tab-completion suggestions for a coordinates command, choosing them by how many arguments
 * have been typed and what the first argument is. The first word is matched against fixed
 * subcommand lists, and the admin list is added only for senders holding coordinator.admin. Later
 * words draw on the top-level keys of the plugin's config section "waypoints", placeholder tokens,
 * setting names or item material names. Matching is a case-insensitive prefix test against the
 * word being typed, and any position not handled returns an empty immutable list.
 */
package org.renralix.coordinator.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.renralix.coordinator.Coordinator;

public class CoordsTabCompleter implements TabCompleter {

    /**
     * Used only to reach the config manager when waypoint names are suggested.
     */
    private Coordinator plugin;

    public CoordsTabCompleter(Coordinator plugin){
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();

        // Subcommands
        List<String> subCommands = List.of("help", "list", "start", "end");
        // These are offered at the first position only when the sender has coordinator.admin,
        // while the general list is offered to everyone.
        List<String> adminSubCommands = List.of("reload", "create", "delete", "set", "tp");

        if (args.length == 1) {
            // Suggest subcommands
            for (String subCommand : subCommands) {
                // An empty word matches every entry, so a player who has typed only the command
                // and a space sees every subcommand they may use.
                if (subCommand.toLowerCase().startsWith(args[0].toLowerCase())) {
                    completions.add(subCommand);
                }
            }
            if(sender.hasPermission("coordinator.admin")){
                // Add admin subcommands
                for (String adminSubCommand : adminSubCommands) {
                    if (adminSubCommand.toLowerCase().startsWith(args[0].toLowerCase())) {
                        completions.add(adminSubCommand);
                    }
                }

            }
            return completions;
        }

        if (args.length == 2) {
            // Provide additional completions based on the subcommand

            switch (args[0].toLowerCase()) {
                // These subcommands take an existing waypoint name as their second word, so the
                // top-level keys of the waypoints section are offered; getKeys(false) leaves
                // nested keys out.
                case "delete", "tp", "set" -> {
                    // Suggest waypoints from config
                    if (plugin.getConfigManager().getConfig().getConfigurationSection("waypoints") == null) {
                        // With no waypoints section there is nothing to suggest, and returning
                        // here keeps getKeys from being called on null.
                        return completions;
                    }
                    List<String> waypoints = plugin.getConfigManager().getConfig()
                            .getConfigurationSection("waypoints").getKeys(false)
                            .stream().toList();
                    for (String waypoint : waypoints) {
                        if (waypoint.toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(waypoint);
                        }
                    }
                    return completions;
                }

                case "create" -> {
                    // Suggest waypoint names as placeholder
                    completions.add("<name>");
                    return completions;
                }

                // The lookup is the same as for delete, tp and set, so players without admin
                // rights also get waypoint names here.
                case "start" -> {
                    // Suggest waypoints to start following
                    if (plugin.getConfigManager().getConfig().getConfigurationSection("waypoints") == null) {
                        return completions;
                    }
                    List<String> waypoints = plugin.getConfigManager().getConfig().getConfigurationSection("waypoints")
                            .getKeys(false).stream().toList();
                    for (String waypoint : waypoints) {
                        if (waypoint.toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(waypoint);
                        }
                    }
                    return completions;
                }

                // Other subcommands match none of the later length checks with two arguments, so
                // they end at the empty list.
                default -> {
                }
            }
        }

        // For set, the third word picks which waypoint property to change; for example "set home
        // l" offers only location.
        if (args.length == 3) {
            if (args[0].equalsIgnoreCase("set")) {
                // Suggest component types for "set" subcommand
                List<String> settingsList = new ArrayList<>();
                settingsList.add("page");
                settingsList.add("slot");
                settingsList.add("icon");
                settingsList.add("title");
                settingsList.add("location");
                for (String setting : settingsList) {
                    if (setting.toLowerCase().startsWith(args[2].toLowerCase())) {
                        completions.add(setting);
                    }
                }
                return completions;
            } else if (args[0].equalsIgnoreCase("create")) {
                // Suggest page number as placeholder
                completions.add("<page>");
                return completions;
            }
        }

        // For set, the fourth word is the new value of the property chosen at position three.
        // Location gets no suggestion here and falls through to the empty list.
        if (args.length == 4) {
            if (args[0].equalsIgnoreCase("set")) {
                if (args[2].equalsIgnoreCase("icon")) {
                    // Suggest item materials for the "set icon" command
                    for (Material material : Material.values()) {
                        // isItem drops materials that cannot exist as items. Names are offered in
                        // their upper-case enum form even though matching ignores case, so typing
                        // "dia" still matches DIAMOND.
                        if (material.isItem() && material.name().toLowerCase().startsWith(args[3].toLowerCase())) {
                            completions.add(material.name());
                        }
                    }
                    return completions;
                } else if (args[2].equalsIgnoreCase("page")) {
                    // Suggest a new page number
                    completions.add("<number>");
                    return completions;

                } else if (args[2].equalsIgnoreCase("slot")) {
                    // Suggest a slot number
                    completions.add("<number>");
                    return completions;

                } else if (args[2].equalsIgnoreCase("title")) {
                    // Suggest a new title
                    completions.add("<new title>");
                    return completions;

                }
            } else if (args[0].equalsIgnoreCase("create")) {
                // Suggest slot number as placeholder
                completions.add("<slot>");
                return completions;
            }
        }

        // For create, the fifth word is the icon, following the name, page and slot placeholders
        // offered at positions two to four.
        if (args.length == 5) {
            if (args[0].equalsIgnoreCase("create")) {
                // Suggest item materials for the "create" command
                for (Material material : Material.values()) {
                    if (material.isItem() && material.name().toLowerCase().startsWith(args[4].toLowerCase())) {
                        completions.add(material.name());
                    }
                }
                return completions;
            }
        }

        // This is reached for any argument count or subcommand not handled above, and unlike the
        // lists returned earlier, List.of() cannot be modified.
        return List.of();


    }
}
