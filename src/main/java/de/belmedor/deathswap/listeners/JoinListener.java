/*
 * Announces every join; while the lobby is active, it also registers the player, sends the game
 * explanation and starts the lobby countdown.
 */
package de.belmedor.deathswap.listeners;

import de.belmedor.deathswap.countdowns.LobbyCountdown;
import de.belmedor.deathswap.gamestates.LobbyState;
import de.belmedor.deathswap.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final Main plugin;

    public JoinListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        event.setJoinMessage(Main.PREFIX + ChatColor.GREEN + player.getName() + ChatColor.GRAY + " hat das Spiel betreten.");

        // Players who join after the lobby only get the join message and are not added to the
        // player list.
        if (!(plugin.getGameStateManager().getCurrentGameState() instanceof LobbyState)) {
            return;
        }

        plugin.getPlayers().add(player);
        player.sendMessage(Main.PREFIX + Main.GAME_EXPLAIN);

        LobbyCountdown countdown = ((LobbyState) plugin.getGameStateManager().getCurrentGameState()).getCountdown();
        // The first join switches the countdown from idle to the real count; later joins leave a
        // running count untouched.
        if (!countdown.isRunning()) {
            countdown.stopIdle();
            countdown.start();
        }
    }
}
