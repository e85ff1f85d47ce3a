package org.renralix.coordinator.countdowns;

import java.util.HashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.renralix.coordinator.Coordinator;
import org.renralix.coordinator.utils.ColorUtils;
import org.renralix.coordinator.utils.Waypoint;

/**
 * Repeating task that shows one player the direction and distance to a waypoint on the action bar,
 * and ends itself when the route is gone or the waypoint is reached.
 */
public class RouteCountdownTask extends BukkitRunnable {

    private Waypoint waypoint;
    private Player player;
    private Coordinator plugin;
    /**
     * Read once at construction as an int, so a config reload does not change the radius of a
     * running task.
     */
    private int distanceUntilReached;

    public RouteCountdownTask(Waypoint waypoint, Player player, Coordinator plugin) {
        this.plugin = plugin;
        this.waypoint = waypoint;
        this.player = player;
        // Haal de afstand op waarbinnen de route als bereikt wordt gemarkeerd
        this.distanceUntilReached = plugin.getConfigManager().getConfig().getInt("waypoint-destination-radius");
    }

    @Override
    public void run() {
        // Als de speler geen huidige route heeft, stop de countdown
        if (!plugin.getPlayerManager().hasCurrentRoute(player.getUniqueId())) {
            // The route may be removed or replaced elsewhere, so the task checks every run and
            // stops itself once no route is stored.
            cancel();
            return;
        }

        // Bereken de richting en afstand naar het waypoint
        // Laat op basis van de richting een pijl zien op de actionbar
        // Laat de afstand zien in de actionbar
        // Als de speler dichtbij het waypoint is, stop de countdown

        // Maak een HashMap van de richtingen en de pijlen die bij hen horen

        HashMap<String, String> directions = new HashMap<>();

        // The arrow texts are read from messages on every run, so edits to messages take effect
        // without restarting the task.
        directions.put("N", plugin.getConfigManager().getMessage("arrow-up"));
        directions.put("E", plugin.getConfigManager().getMessage("arrow-right"));
        directions.put("S", plugin.getConfigManager().getMessage("arrow-down"));
        directions.put("W", plugin.getConfigManager().getMessage("arrow-left"));
        directions.put("NE", plugin.getConfigManager().getMessage("arrow-up-right"));
        directions.put("SE", plugin.getConfigManager().getMessage("arrow-down-right"));
        directions.put("SW", plugin.getConfigManager().getMessage("arrow-down-left"));
        directions.put("NW", plugin.getConfigManager().getMessage("arrow-up-left"));

        Location playerLocation = player.getLocation();

        Location waypointLocation = new Location(waypoint.getWorld(), waypoint.getX(), waypoint.getY(), waypoint.getZ());
        // A distance exists only within one world. In another world the run shows nothing, and the
        // route goes on once the player is back.
        if (!playerLocation.getWorld().equals(waypointLocation.getWorld())) {
            return;
        }
        double distance = playerLocation.distance(waypointLocation);

        // Bereken de relative positie
        double deltaX = waypointLocation.getX() - playerLocation.getX();
        double deltaZ = waypointLocation.getZ() - playerLocation.getZ();

        // atan2(dz, dx) gives the world angle in the range -180 to 180, where 90 points toward +Z.
        // Subtracting the yaw makes the angle relative to where the player looks.
        double angle = Math.toDegrees(Math.atan2(deltaZ, deltaX));

        // Bereken de kijkrichting van de speler (yaw)
        double playerYaw = playerLocation.getYaw();  // Kijkrichting van de speler

        // Compenseer de hoek met de kijkrichting (yaw)
        angle -= playerYaw;
        // A single +360 only covers results down to -360. Example: atan2 gives -170 and the yaw is
        // 150, so -320 becomes 40.
        if (angle < 0) {
            angle += 360;  // Zorg ervoor dat de hoek altijd positief blijft
        }

        String directionToWaypoint;

        // Each 45 degree sector maps to an arrow, and 90 means straight ahead. Example: a waypoint
        // at +Z with yaw 0 gives 90, which is "N", the up arrow.
        if (angle >= 337.5 || angle < 22.5) {
            directionToWaypoint = "W";  // Links
        } else if (angle >= 22.5 && angle < 67.5) {
            directionToWaypoint = "NW";  // Vooruit links
        } else if (angle >= 67.5 && angle < 112.5) {
            directionToWaypoint = "N";  // Recht vooruit
        } else if (angle >= 112.5 && angle < 157.5) {
            directionToWaypoint = "NE";  // Vooruit rechts
        } else if (angle >= 157.5 && angle < 202.5) {
            directionToWaypoint = "E";  // Rechts
        } else if (angle >= 202.5 && angle < 247.5) {
            directionToWaypoint = "SE";  // Achter rechts
        } else if (angle >= 247.5 && angle < 292.5) {
            directionToWaypoint = "S";  // Recht achter
        } else {
            directionToWaypoint = "SW";  // Achter links
        }

        String arrow = directions.get(directionToWaypoint);

        // Stuur het bericht naar de speler
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtils.translateColorCodes("&6" + waypoint.getTitle() + ": &e" + String.format("%.1f", distance) + "m " + arrow)));

        // The radius check runs after the distance message, so on the arriving tick the arrived
        // message overwrites it on the action bar.
        if (distance <= distanceUntilReached) {
            // Speler heeft het waypoint bereikt
            // Stuur een bericht naar de speler
            String reachedMessage = plugin.getConfigManager().getMessage("route-arrived");
            reachedMessage = reachedMessage.replace("{waypoint_name}", waypoint.getTitle());
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ColorUtils.translateColorCodes(reachedMessage)));

            // The route is removed before cancelling, so a check on this player right after sees
            // no active route.
            plugin.getPlayerManager().removeCurrentRoute(player.getUniqueId());
            cancel();
        }

    }
}
