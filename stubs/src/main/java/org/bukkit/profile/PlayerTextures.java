package org.bukkit.profile;

import java.net.URL;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): the skin of a profile.
 */
public class PlayerTextures {

    private URL skin;

    public void setSkin(URL skin) {
        this.skin = skin;
    }
}
