package org.renralix.coordinator.utils;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns the & colour codes of the config files into the codes that chat shows.
 */
public class ColorUtils {

    public static String translateColorCodes(String text) {
        // Only an & followed by a valid colour or format character is replaced; any other & stays
        // as typed.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
