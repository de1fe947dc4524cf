/*
 * Plugin entry point that holds the shared game data: a static reference to the enabled instance,
 * the game state manager, the joined players, the players still playing and the winner. onEnable
 * stores the instance first, then registers listeners and commands, then creates the state manager
 * and switches to state 0. Other classes reach all of this through getPlugin and the live list
 * getters.
 */
package de.belmedor.deathswap.main;

import de.belmedor.deathswap.commands.SkipCommand;
import de.belmedor.deathswap.commands.StartCommand;
import de.belmedor.deathswap.gamestates.GameStateManager;
import de.belmedor.deathswap.listeners.ChatListener;
import de.belmedor.deathswap.listeners.DeathListener;
import de.belmedor.deathswap.listeners.JoinListener;
import de.belmedor.deathswap.listeners.QuitListener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Set in onEnable and null until then, so getPlugin called earlier returns null.
     */
    private static Main plugin = null;

    /**
     * Ends with RESET so the message text after the prefix starts without the gray colour.
     */
    public static final String PREFIX = ChatColor.GRAY + "[" +
            ChatColor.DARK_RED + "Death Swap" +
            ChatColor.GRAY + "] " +
            ChatColor.RESET;
    public static final String GAME_EXPLAIN = ChatColor.GRAY + "Dies würde das Spiel erklären";
    public static final String NO_PERMISSION = ChatColor.RED + "Du hast hierfür keine Berechtigung!";

    private GameStateManager gameStateManager;

    private ArrayList<Player> players = new ArrayList<>();
    private ArrayList<Player> playingPlayers = new ArrayList<>();
    private Player winner;

    public void onEnable() {

        // A second onEnable while the instance is already set throws, so the static reference is
        // never replaced.
        if(plugin == null) {
            plugin = this;
        } else {
            System.err.println("Attempt to set plugin again");
            throw new IllegalStateException("Setting plugin again");
        }

        //Listener Registration
        Bukkit.getLogger().fine("Plugin wird aktiviert");

        listenerRegistration();

        //Command Registration
        commandRegistration();

        //GameState-Manager
        gamestateRegistration();
    }

    public void onDisable() {

    }

    private void listenerRegistration() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new JoinListener(this), this);
        pluginManager.registerEvents(new QuitListener(this), this);
        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new DeathListener(), this);
    }

    private void commandRegistration() {
        // getCommand returns null for a command not declared in plugin.yml, which makes these
        // calls fail.
        getCommand("start").setExecutor(new StartCommand(this));
        getCommand("skip").setExecutor(new SkipCommand(this));
    }

    private void gamestateRegistration() {
        gameStateManager = new GameStateManager(this);
        gameStateManager.setGameState(0);
    }

    public GameStateManager getGameStateManager() {
        return gameStateManager;
    }

    public static Main getPlugin() {
        return plugin;
    }

    /**
     * Returns the list object itself, so callers such as InGameState shuffle and read it in place.
     */
    public ArrayList<Player> getPlayers() {
        return players;
    }

    public ArrayList<Player> getPlayingPlayers() {
        return playingPlayers;
    }

    /**
     * Replaces the reference; code that already holds the old list keeps using that one.
     */
    public void setPlayingPlayers(ArrayList<Player> playingPlayers) {
        this.playingPlayers = playingPlayers;
    }

    public Player getWinner() {
        return winner;
    }

    public void setWinner(Player winner) {
        this.winner = winner;
    }
}
