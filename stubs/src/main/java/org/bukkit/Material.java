package org.bukkit;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a few materials, one of
 * which (WATER) is no item.
 */
public enum Material {
    /**
     * Bukkit's Material has far more constants.
     */
    BARRIER, COMPASS, DIAMOND, GRASS_BLOCK, PLAYER_HEAD, WATER(false);

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }
}
