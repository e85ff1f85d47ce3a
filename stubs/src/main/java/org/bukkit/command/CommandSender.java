package org.bukkit.command;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): who runs a command.
 */
public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
