package org.bukkit.event;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): the base of all events.
 */
public abstract class Event {
}
