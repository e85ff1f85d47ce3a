package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): the meta of a player
 * head, whose profile gives its skin.
 */
public class SkullMeta extends ItemMeta {

    private PlayerProfile ownerProfile;

    public void setOwnerProfile(PlayerProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }
}
