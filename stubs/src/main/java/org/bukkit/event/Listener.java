package org.bukkit.event;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a class whose
 * @EventHandler methods receive events.
 */
public interface Listener {
}
