/*
 * Loads config.yml and messages.yml, fills any keys they lack with the defaults packed in the
 * plugin jar, and turns the "waypoints" section of config.yml into Page objects in the shared
 * PageManager. loadConfigs is the entry point and must run before any getter, since config and
 * messagesConfig stay null until then. It ends by calling loadPages. The waypoint editing methods
 * write into the loaded config and save config.yml, and only setWaypointSetting rebuilds the pages
 * afterwards.
 */
package org.renralix.coordinator.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.renralix.coordinator.Coordinator;
import org.renralix.coordinator.utils.ColorUtils;
import org.renralix.coordinator.utils.Page;
import org.renralix.coordinator.utils.UpdateChecker;
import org.renralix.coordinator.utils.Waypoint;

public class ConfigManager {

    // Alle config bestanden die gebruikt worden in de plugin:
    // - config.yml: De config van de plugin
    // - messages.yml: De berichten die gebruikt worden in de plugin

    private Coordinator plugin;

    private FileConfiguration config;
    private File messagesFile;
    private FileConfiguration messagesConfig;

    private PageManager pageManager;

    private String pluginVersion;
    /**
     * Identifies this plugin to the UpdateChecker and ends the download address printed in the
     * update notices.
     */
    private int resourceId = 129319;

    /**
     * Once a notice has been printed, this flag stops later loadConfigs calls from checking again.
     * It stays false when the dev notice is withheld, so those later calls do check again.
     */
    private boolean sentUpdateMessage = false;

    public ConfigManager(Coordinator plugin, PageManager pageManager) {
        this.plugin = plugin;
        this.pageManager = pageManager;
        this.pluginVersion = plugin.getDescription().getVersion();

    }

    public void loadConfigs() {

        if(!sentUpdateMessage) {
            // The callback compares versions with String.compareTo, which goes character by
            // character. Running "1.2" against a published "1.1" gives a positive result and the
            // dev notice. Equal strings give the up-to-date line, and any other result gives the
            // update notice.
            new UpdateChecker(plugin, resourceId).getVersion(version -> {
                if (this.pluginVersion.equals(version)) {
                     Bukkit.getConsoleSender().sendMessage("§aThe Plugin is up to date :)!");
                     sentUpdateMessage = true;
                } else if (this.pluginVersion.compareTo(version) > 0) {
                   
                    // The dev notice is printed only when the console sender has the
                    // coordinator.update permission.
                    if(Bukkit.getConsoleSender().hasPermission("coordinator.update")) {
                        Bukkit.getConsoleSender().sendMessage("§e§lYou are running a §6§lDEV §e§lversion of the plugin!");
                        Bukkit.getConsoleSender().sendMessage("§eYou are running version §6" + this.pluginVersion);
                        Bukkit.getConsoleSender().sendMessage("§eThe latest version is §6" + version);
                        Bukkit.getConsoleSender().sendMessage("§eDownload it on: §6https://www.spigotmc.org/resources/coordinator." + resourceId);

                        sentUpdateMessage = true;
                    }
                    
                }else {
                    Bukkit.getConsoleSender().sendMessage("§c§lUPDATE AVAILABLE!");
                    Bukkit.getConsoleSender().sendMessage("§eYou are running version §6" + this.pluginVersion);
                    Bukkit.getConsoleSender().sendMessage("§eThe latest version is §6" + version);
                    Bukkit.getConsoleSender().sendMessage("§eDownload it on: §6https://www.spigotmc.org/resources/coordinator." + resourceId);

                    sentUpdateMessage = true;
                }
            });
        }

        // The default config.yml is written only when the data folder itself is missing.
        if(!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
            plugin.saveDefaultConfig();
        }

        config = plugin.getConfig();
        // Missing keys are merged in from the jar's copy before anything reads the config, so
        // default keys added to the jar reach config files that lack them.
        updateConfig(config, "config.yml");

        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        if (!messagesFile.exists()) {
            // saveResource with false does not overwrite, and it runs only when the file is
            // absent, so a messages.yml the user has edited is kept.
            plugin.saveResource("messages.yml", false);
        }

        messagesConfig = new YamlConfiguration();

        try {
            messagesConfig.load(messagesFile);
        } catch (Exception e) {
            e.printStackTrace();
            // The broken file stays as it is; this run uses the jar's messages, so nothing is saved
            // over it.
            messagesConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource("messages.yml")));
        }

        updateConfig(messagesConfig, "messages.yml");

        // Add a version number to the config file
        config.set("version", plugin.getDescription().getVersion());

        // saveConfigs writes only config.yml, including the version entry set just above.
        // messages.yml is written only by updateConfig, and only when keys were added.
        saveConfigs();
        
        // Laad alle pagina's
        loadPages();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfigs() {
        plugin.saveConfig();
    }

    /**
     * Color codes are translated on every lookup, so callers get text that is ready to display.
     */
    public String getMessage(String key) {
        return ColorUtils.translateColorCodes(messagesConfig.getString(key));
    }

    /**
     * Returns the list under the key without translating color codes. WaypointsMenu translates
     * each line itself.
     */
    public List<String> getStringArray(String key) {
        return messagesConfig.getStringList(key);
    }

    /**
     * Pages are rebuilt from scratch by clearing the map first, so a waypoint removed from
     * config.yml disappears on the next call. A page is created the first time its number appears,
     * and every page gets the same row count.
     */
    public void loadPages() {
        pageManager.removeAllPages();
        int rows = config.getInt("rows-per-page");

        // Without a "waypoints" section the PageManager stays empty.
        if (config.getConfigurationSection("waypoints") == null) {
            return;
        }
    
        config.getConfigurationSection("waypoints").getKeys(false).forEach(waypointName -> {
            // Haal de juiste waarden op voor het waypoint
            String waypointTitle = ColorUtils.translateColorCodes(config.getString("waypoints." + waypointName + ".title"));
            // Bukkit's getWorld returns null when no loaded world has that name, and the Waypoint
            // is then built with that null world.
            World world = plugin.getServer().getWorld(config.getString("waypoints." + waypointName + ".world"));
            double x = config.getDouble("waypoints." + waypointName + ".x");
            double y = config.getDouble("waypoints." + waypointName + ".y");
            double z = config.getDouble("waypoints." + waypointName + ".z");
            // getInt reads a missing number as 0, so a waypoint with no page entry lands on page
            // 0.
            int slot = config.getInt("waypoints." + waypointName + ".slot");
            int page = config.getInt("waypoints." + waypointName + ".page");
            String materialName = config.getString("waypoints." + waypointName + ".icon");
            Material icon;
            
            // Material.valueOf needs the exact enum name, such as "DIAMOND". A wrong name throws
            // IllegalArgumentException and a missing one throws NullPointerException, and both
            // cases give the barrier icon.
            try {
                icon = Material.valueOf(materialName);
            } catch (IllegalArgumentException | NullPointerException e) {
                icon = Material.BARRIER; // Als het item niet bestaat, gebruik een barrier als fallback-item
            }
    
            // Maak de pagina aan als deze nog niet bestaat
            if (!pageManager.hasPage(page)) {
                pageManager.addPage(page, new Page(rows, getMessage("menu-title"), page));
            }
    
            
            // Controleer of het waypoint al bestaat
            if(pageManager.doesWaypointExist(waypointName)) {
                // A waypoint whose name is already on a page is skipped. Its page was created just
                // above, so that page may stay empty.
                return;
            }
          

            // Voeg het waypoint toe aan de juiste pagina
            pageManager.getPage(page).addWaypoint(new Waypoint(world, x, y, z, slot, icon, waypointName, waypointTitle));
        });
    }

    /**
     * The key is the name lowercased with spaces turned into underscores, so "Spawn Hub" becomes
     * waypoints.spawn_hub, while the title keeps the name as typed. The pages are not rebuilt
     * here, so menus show the new waypoint only after the next loadPages.
     */
    public void addWaypointToConfig(Waypoint waypoint, int page) {
            String path = "waypoints." + waypoint.getName().toLowerCase().replace(" ", "_");

            config.set(path + ".title", waypoint.getName());
            config.set(path + ".world", waypoint.getWorld().getName());
            config.set(path + ".x", waypoint.getX());
            config.set(path + ".y", waypoint.getY());
            config.set(path + ".z", waypoint.getZ());
            config.set(path + ".page", page);
            config.set(path + ".slot", waypoint.getSlot());
            config.set(path + ".icon", waypoint.getIcon().toString());

            saveConfigs();
    }

    /**
     * The name is only lowercased here, so callers must pass it in key form, such as spawn_hub.
     * The "location" setting copies the player's current world and coordinates, and any other
     * setting is stored under its own name.
     */
    public void setWaypointSetting(Player player, String waypointName, String setting, Object value) {
        String path = "waypoints." + waypointName.toLowerCase();

        if(setting.equals("location")) {
            config.set(path + ".world", player.getWorld().getName());
            config.set(path + ".x", player.getLocation().getX());
            config.set(path + ".y", player.getLocation().getY());
            config.set(path + ".z", player.getLocation().getZ());
                } else {

                    if(setting.equals("slot")) {
                        // Slots are typed counting from 1 and stored counting from 0, so "3"
                        // becomes 2. A value that is not a number makes parseInt throw
                        // NumberFormatException before anything is saved.
                        value = Integer.parseInt(value.toString()) - 1;
                    } else if(setting.equals("page")) {
                        // Pages are read back with getInt, so the page is stored as a number too.
                        value = Integer.parseInt(value.toString());
                    }

                    config.set(path + "." + setting, value);
                }

        saveConfigs();
        // The pages are rebuilt from the saved config, so the change shows up at once.
        loadPages();
    }

    /**
     * Setting the path to null removes the whole waypoint section. The pages in memory keep the
     * waypoint until PageManager.deleteWaypoint or loadPages runs.
     */
    public void deleteWaypointFromConfig(String waypointName) {
        String path = "waypoints." + waypointName.toLowerCase();

        config.set(path, null);

        saveConfigs();
    }

    /**
     * Looks in config.yml, not in the PageManager, and lowercases the name the same way the delete
     * and edit methods do.
     */
    public boolean doesWaypointExist(String waypointName) {
        String path = "waypoints." + waypointName.toLowerCase();

        return config.contains(path);
    }

    /**
     * Walks every key of the jar's copy, nested paths included, and copies over each one this
     * config lacks. The file is written back only when something was added. A missing jar resource
     * only logs a warning, and an IOException is printed and leaves the file unsaved.
     */
    private void updateConfig(FileConfiguration config, String fileName) {
        try (InputStream defConfigStream = plugin.getResource(fileName)) {
            if (defConfigStream == null) {
                plugin.getLogger().warning("Kan " + fileName + " niet vinden in de jar!");
                return;
            }
            
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream));
            boolean changed = false;
    
            for (String key : defConfig.getKeys(true)) {
                if (!config.contains(key)) {
                    config.set(key, defConfig.get(key));
                    changed = true;
                }
            }
    
            if (changed) {
                File file = new File(plugin.getDataFolder(), fileName);
                config.save(file);
                plugin.getLogger().info(fileName + " is bijgewerkt met nieuwe waarden!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



}
