package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit/Spigot server API (no registry here serves it): a player, who keeps a
 * record of the chat lines, action-bar lines and sounds that reached them. An operator holds every
 * permission, anyone else none.
 */
public class Player extends HumanEntity implements CommandSender {

    private final UUID uniqueId;
    private Location location;
    private boolean op;
    private final List<String> chat = new ArrayList<>();
    private final List<String> actionBar = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Player(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        // Always succeeds here with no event; Bukkit fires PlayerTeleportEvent, which a listener
        // may cancel, giving false.
        this.location = location;
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored; only the name is recorded.
        record(sounds, "sound", sound.name());
    }

    @Override
    public void sendMessage(String message) {
        record(chat, "chat", message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Bukkit also grants a non-operator the permissions whose default is true.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public List<String> getChat() {
        return chat;
    }

    public List<String> getActionBar() {
        return actionBar;
    }

    public List<String> getSounds() {
        return sounds;
    }

    public Spigot spigot() {
        return spigot;
    }

    private void record(List<String> list, String kind, String line) {
        list.add(line);
        Bukkit.getServer().report("[" + kind + "] " + line);
    }

    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            String text = BaseComponent.toPlainText(components);
            if (type == ChatMessageType.ACTION_BAR) {
                record(actionBar, "action bar", text);
            } else {
                record(chat, "chat", text);
            }
        }
    }
}
