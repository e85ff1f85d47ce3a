package org.bukkit.profile;

import java.util.UUID;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a player's profile and
 * its textures.
 */
public class PlayerProfile {

    private final UUID uniqueId;
    private PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public PlayerTextures getTextures() {
        return textures;
    }

    public void setTextures(PlayerTextures textures) {
        this.textures = textures;
    }
}
