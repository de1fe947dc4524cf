/*
 * Holds the single active game state and switches it by numeric ID: 0 is the lobby, 1 is in game
 * and 2 is ending. Each switch stops the old state before building and starting a new instance, so
 * state objects and their countdowns are never reused.
 */
package de.belmedor.deathswap.gamestates;

import de.belmedor.deathswap.main.Main;

public class GameStateManager {

    private final Main plugin;
    private GameStates currentGameState;

    public GameStateManager(Main plugin) {
        this.plugin = plugin;
    }

    public void setGameState(int gameStateID) {
        // This is null only before the first call.
        if (currentGameState != null) {
            currentGameState.stop();
        }

        switch (gameStateID) {
            case 0:
                currentGameState = new LobbyState(this);
                break;
            case 1:
                currentGameState = new InGameState(this);
                break;
            case 2:
                currentGameState = new EndingState();
                break;
        }
        currentGameState.start();
    }

    public Main getPlugin() {
        return plugin;
    }

    public GameStates getCurrentGameState() {
        return currentGameState;
    }
}
