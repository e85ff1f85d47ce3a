/*
 * Sets up the plugin when it is enabled. It creates the page, config, GUI and player managers,
 * then loads the configuration. It registers the menu click listener and the coords command with
 * its executor and tab completer, and starts bStats metrics. Other classes reach the shared
 * managers through the getters.
 */
package org.renralix.coordinator;

import org.bukkit.plugin.java.JavaPlugin;
import org.bstats.bukkit.Metrics;
import org.renralix.coordinator.commands.CoordsCommand;
import org.renralix.coordinator.guis.GUIListener;
import org.renralix.coordinator.guis.GUIManager;
import org.renralix.coordinator.managers.ConfigManager;
import org.renralix.coordinator.managers.PageManager;
import org.renralix.coordinator.managers.PlayerManager;
import org.renralix.coordinator.utils.CoordsTabCompleter;

public final class Coordinator extends JavaPlugin {

    private ConfigManager configManager;
    private GUIManager guiManager;
    private PageManager pageManager;
    private PlayerManager playerManager;

    @Override
    public void onEnable() {
        this.pageManager = new PageManager();
        // The config manager is handed the page manager, so the page manager has to be built first
        // and loading has to wait until both exist.
        this.configManager = new ConfigManager(this, this.pageManager);
        this.configManager.loadConfigs();
        this.guiManager = new GUIManager();
        this.playerManager = new PlayerManager();
        GUIListener guiListener = new GUIListener(this.guiManager);
        getServer().getPluginManager().registerEvents(guiListener, this);
        // getCommand returns null when coords is not declared in the plugin descriptor, and that
        // would make this line throw.
        getCommand("coords").setExecutor(new CoordsCommand(this, this.guiManager));
        getCommand("coords").setTabCompleter(new CoordsTabCompleter(this));
        int pluginId = 31786;
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void reloadConfig() {
        // The file is read again from disk first, so loadConfigs below works from the fresh values
        // rather than the cached ones.
        super.reloadConfig();
        this.configManager.loadConfigs();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public PageManager getPageManager(){
        return pageManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public GUIManager getGuiManager() {
        return guiManager;
    }
}
