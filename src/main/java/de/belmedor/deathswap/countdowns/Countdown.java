/*
 * Abstract base with start and stop hooks and shared scheduler task IDs.
 */
package de.belmedor.deathswap.countdowns;

public abstract class Countdown {
	
	protected int lobbyID, inGameID, swapID, timerID, idleID;
	
	public abstract void start();
	public abstract void stop();
}
