package org.bukkit.command;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): runs a command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
