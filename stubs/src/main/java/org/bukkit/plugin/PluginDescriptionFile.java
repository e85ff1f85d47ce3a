package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): what a plugin's
 * plugin.yml declares.
 */
public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final Set<String> commands;

    public PluginDescriptionFile(ConfigurationSection yml) {
        // A missing name, main or version gives null here; Bukkit rejects such a file.
        this.name = yml.getString("name");
        this.main = yml.getString("main");
        this.version = yml.getString("version");
        ConfigurationSection section = yml.getConfigurationSection("commands");
        this.commands = section == null ? Set.of() : section.getKeys(false);
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public Set<String> getCommands() {
        return commands;
    }
}
