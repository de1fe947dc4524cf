/*
 * Lobby phase that owns one lobby countdown, created with the manager. It starts the countdown's
 * idle mode on entry and stops it on exit, and join handling reaches the same countdown through
 * getCountdown.
 */
package de.belmedor.deathswap.gamestates;

import de.belmedor.deathswap.countdowns.LobbyCountdown;

public class LobbyState extends GameStates {

    private final LobbyCountdown countdown;

    public LobbyState(GameStateManager gameStateManager) {
        this.countdown = new LobbyCountdown(gameStateManager);
    }

    @Override
    public void start() {
        countdown.startIdle();
    }

    @Override
    public void stop() {
        countdown.stopIdle();
    }

    public LobbyCountdown getCountdown() {
        return countdown;
    }
}
