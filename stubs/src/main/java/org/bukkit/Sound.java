package org.bukkit;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): the sounds the plugin
 * plays.
 */
public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_BASS
}
