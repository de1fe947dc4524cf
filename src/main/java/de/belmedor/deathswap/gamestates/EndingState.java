/*
 * Ends a round: each player gets a title, a sound and a teleport to a fixed point, the first
 * remaining playing player is stored as winner, and then stop hands over to the plugin's
 * onDisable.
 */
package de.belmedor.deathswap.gamestates;

import de.belmedor.deathswap.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class EndingState extends GameStates {

    private final Main plugin = Main.getPlugin();

    @Override
    public void start() {

        // Title timings are in ticks, so 20, 60, 20 means one second of fade-in, three seconds
        // shown and one second of fade-out.
        for (Player player : Main.getPlugin().getPlayers()) {
            //Title
            player.sendTitle("Gewonnen!", null, 20, 60, 20);

            //ENDER-DRAGON-SOUND
            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_DEATH, 20, 1);

            //TELEPORT
            player.teleport(new Location(Bukkit.getWorld("world"), 0, 70, 0, 0, 0));

            //SPIEL BEENDEN
            plugin.setWinner(Main.getPlugin().getPlayingPlayers().get(0));

        }
        this.stop();
    }


    @Override
    public void stop() {
        Main.getPlugin().onDisable();

    }
}
