package org.bukkit.configuration.file;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): the header written above
 * a YAML file.
 */
public class YamlConfigurationOptions {

    String header;

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    /** addDefault sets its value at once where none is set, so there is nothing left to copy. */
    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        return this;
    }
}
