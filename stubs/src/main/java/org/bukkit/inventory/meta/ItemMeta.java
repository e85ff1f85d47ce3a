package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): an item's display name
 * and lore.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public List<String> getLore() {
        return lore;
    }
}
