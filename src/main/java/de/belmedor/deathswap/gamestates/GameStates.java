/*
 * Base for each game phase; the manager calls start when entering the phase and stop when leaving
 * it.
 */
package de.belmedor.deathswap.gamestates;

public abstract class GameStates {

    public abstract void start();

    public abstract void stop();
}
