package org.bukkit.command;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a command.
 */
public class Command {
}
