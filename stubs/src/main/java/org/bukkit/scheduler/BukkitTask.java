package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a scheduled task.
 */
public interface BukkitTask {

    void cancel();
}
