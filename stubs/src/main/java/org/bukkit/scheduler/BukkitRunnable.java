package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a task that can schedule
 * and cancel itself.
 */
public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return task;
    }

    /**
     * An unscheduled task gives NullPointerException, unlike Bukkit's IllegalStateException.
     */
    public void cancel() {
        task.cancel();
    }
}
