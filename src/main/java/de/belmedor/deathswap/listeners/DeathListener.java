/*
 * Reacts to player deaths: it announces the elimination, drops the player from the playing list,
 * and during an in-game state stops the countdown once a single player is left.
 */
package de.belmedor.deathswap.listeners;

import de.belmedor.deathswap.gamestates.InGameState;
import de.belmedor.deathswap.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    @EventHandler
    private void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        Bukkit.broadcastMessage(ChatColor.GREEN + player.getDisplayName()
                + ChatColor.GRAY + " ist "
                + ChatColor.DARK_RED + "Ausgeschieden"
                + ChatColor.GRAY + "!");

        Main.getPlugin().getPlayingPlayers().remove(player);

        if(Main.getPlugin().getGameStateManager().getCurrentGameState() instanceof InGameState) {
            // This runs right after the removal. With three players playing, the second death
            // leaves one and stops the countdown. A death that takes the list from one to zero
            // does not match.
            if(Main.getPlugin().getPlayingPlayers().size() == 1) {
                ((InGameState) Main.getPlugin().getGameStateManager().getCurrentGameState()).getInGameCountdown().stop();
            }
        }
    }
}
