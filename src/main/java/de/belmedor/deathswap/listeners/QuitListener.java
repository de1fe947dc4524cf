/*
 * On every quit, in any state, removes the player from both the plugin's player list and its list
 * of players still in the game, then replaces the quit message with a German notice showing the
 * name in red.
 */
package de.belmedor.deathswap.listeners;

import de.belmedor.deathswap.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

    private final Main plugin;

    public QuitListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        plugin.getPlayers().remove(player);
        plugin.getPlayingPlayers().remove(player);

        event.setQuitMessage(Main.PREFIX + ChatColor.RED + player.getName() + ChatColor.GRAY + " hat das Spiel verlassen.");
    }
}
