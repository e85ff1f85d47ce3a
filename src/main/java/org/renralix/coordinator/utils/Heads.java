/*
 * Builds a player-head item with a skin from a texture URL: a profile with a random UUID takes the
 * skin, the skull meta takes that profile and the display name, and the meta is written back to
 * the item.
 */
package org.renralix.coordinator.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

/**
 * Player heads with a custom skin, used as menu buttons.
 */
public class Heads {

    public static ItemStack GetCustomHead(String textureUrl, String displayName) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
        PlayerTextures textures = profile.getTextures();
        try {
            textures.setSkin(new URL(textureUrl));
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown unchecked, so callers need not catch a checked
            // exception.
            throw new IllegalArgumentException(e);
        }
        profile.setTextures(textures);
        meta.setOwnerProfile(profile);
        meta.setDisplayName(displayName);
        head.setItemMeta(meta);
        return head;
    }
}
