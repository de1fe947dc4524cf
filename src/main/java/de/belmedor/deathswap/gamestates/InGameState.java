/*
 * Game state for a running round. Building it shuffles the plugin's shared player list in place
 * and creates the in-game countdown, which listeners reach through getInGameCountdown. start
 * empties the inventory of each listed player, and stop only broadcasts a message.
 */
package de.belmedor.deathswap.gamestates;

import de.belmedor.deathswap.countdowns.InGameCountdown;
import de.belmedor.deathswap.main.Main;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class InGameState extends GameStates{

    public GameStateManager gameStateManager;
    private InGameCountdown inGameCountdown;
    private ArrayList<Player> players;
    private Main plugin;

    public InGameState(GameStateManager gameStateManager) {
        this.inGameCountdown = new InGameCountdown(gameStateManager);
        this.gameStateManager = gameStateManager;
        this.plugin = gameStateManager.getPlugin();

        // The shuffle reorders Main's own list, since getPlayers returns the field itself. players
        // below points at that same list, so later changes to it are seen here too.
        Collections.shuffle(plugin.getPlayers());
        this.players = plugin.getPlayers();
    }

    @Override
    public void start() {
        for(Player current : players) {
            current.getInventory().clear();
        }
    }

    @Override
    public void stop() {
        Bukkit.broadcastMessage("Das Spiel wäre beendet");
    }

    public InGameCountdown getInGameCountdown() {
        return inGameCountdown;
    }
}
