package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a configuration read from
 * and written to a file.
 */
public abstract class FileConfiguration extends ConfigurationSection {

    public abstract void load(File file) throws IOException;

    public abstract void save(File file) throws IOException;
}
