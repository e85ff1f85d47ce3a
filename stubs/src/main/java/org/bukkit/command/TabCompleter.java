package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): completes a command's
 * arguments.
 */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
