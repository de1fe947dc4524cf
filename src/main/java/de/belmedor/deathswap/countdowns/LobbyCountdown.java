/*
 * Drives the pre-game lobby as a 60-second countdown that shows the remaining seconds on each
 * player's XP level and bar and announces milestones with a sound. At zero it records the players
 * as playing and switches to state 1. stop then starts the in-game countdown of the new state, so
 * the lobby hands over directly to InGameCountdown. A separate idle task broadcasts every 15
 * seconds how many players are still missing.
 */
package de.belmedor.deathswap.countdowns;

import de.belmedor.deathswap.gamestates.GameStateManager;
import de.belmedor.deathswap.gamestates.InGameState;
import de.belmedor.deathswap.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class LobbyCountdown extends Countdown {

	private static final int IDLE_TIME = 15;
	private static final int COUNTDOWN_TIME = 60;

	public GameStateManager gameStateManager;
	private boolean isRunning, isIdeling;
	private int seconds;

	public LobbyCountdown(GameStateManager gameStateManager) {
		this.gameStateManager = gameStateManager;
		this.seconds = COUNTDOWN_TIME;
		this.isRunning = false;
	}

	@Override
	public void start() {
		Main plugin = gameStateManager.getPlugin();
		ArrayList<Player> players = plugin.getPlayers();
		
		// Level and a full bar are set up front so players see the starting value before the first
		// tick.
		for (Player target : players) {
			target.setExp(1.0F);
			target.setLevel(seconds);
		}

		this.isRunning = true;

		// Fires every second on the main thread.
		this.lobbyID = Bukkit.getScheduler().scheduleSyncRepeatingTask(gameStateManager.getPlugin(),
				new Runnable() {

					@Override
					public void run() {
						Main plugin = gameStateManager.getPlugin();
						ArrayList<Player> players = plugin.getPlayers();
						for (Player player : players) {
							
					        float startExp = 1.0F;
					        // The bar shrinks linearly: with 45 seconds left, 1 - 15/60 = 0.75.
					        float remExp = 1.0F / COUNTDOWN_TIME;
					        float newExp = (COUNTDOWN_TIME - seconds) * remExp;
					        float newNewExp = startExp - newExp;
					        
					        player.setLevel(seconds);
					        player.setExp(newNewExp);
						}

						switch (seconds) {
						case 0:
							// The lobby player list becomes the playing list. State 1 must be set
							// before stop runs, because stop casts the current state to
							// InGameState.
							Main.getPlugin().setPlayingPlayers(players);
							gameStateManager.setGameState(1);
							
							for (Player player : players) {
								player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 10, 7);
								player.setLevel(0);
								player.setExp(0);
								// This is called once per player, but only the first call does
								// work, because stop clears isRunning.
								stop();
							}
							break;
						case 5:
							Bukkit.broadcastMessage(Main.PREFIX + "§7Das Spiel startet in " + ChatColor.GREEN
									+ seconds + ChatColor.GRAY + " Sekunden.");
							for (Player player : players) {
								player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 10, 0);
								player.sendTitle(ChatColor.AQUA + "LoL", ChatColor.DARK_AQUA + "Map by: Nightowl", 10, 40, 10);
							}
							break;
						case 1:
							Bukkit.broadcastMessage(Main.PREFIX + "§7Das Spiel startet in " + ChatColor.GREEN
									+ "einer Sekunde" + ChatColor.GRAY + ".");
							for (Player player : players) {
								player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 10, 0);
								player.setExp(player.getExp() + (1.0F / COUNTDOWN_TIME));
							}
							break;
						case 4:
							/* FALL THROUGH */
						case 3:
							/* FALL THROUGH */
						case 2:
							/* FALL THROUGH */
						case 10:
							/* FALL THROUGH */
						case 20:
							/* FALL THROUGH */
						case 30:
							/* FALL THROUGH */
						case 60:
							for (Player player : players) {
								player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 10, 0);
								player.sendMessage(Main.PREFIX + ChatColor.GRAY + "Das Spiel startet in "
										+ ChatColor.GREEN + seconds + ChatColor.GRAY + " Sekunden.");
							}
							break;
						}

						seconds--;
					}
				}, 0, 20);
	}

	@Override
	public void stop() {
		if (isRunning) {
			Bukkit.getScheduler().cancelTask(lobbyID);
			this.isRunning = false;
			this.seconds = COUNTDOWN_TIME;
			
			// Relies on setGameState(1) having already installed an InGameState. Any other current
			// state makes this cast throw ClassCastException.
			InGameState igs = (InGameState) Main.getPlugin().getGameStateManager().getCurrentGameState();
			igs.getInGameCountdown().startCountdown();
		}
	}
	
	public void startIdle() {
		this.isIdeling = true;
		
		// Repeats every IDLE_TIME*20 = 300 ticks, which is 15 seconds.
		this.idleID = Bukkit.getScheduler().scheduleSyncRepeatingTask(gameStateManager.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				// The count shown is 1 minus the current player count, so with no players it reads
				// 1.
				Bukkit.broadcastMessage(Main.PREFIX + ChatColor.GRAY + "Bis zum Spielstart fehlen noch " + ChatColor.GOLD + (1 - gameStateManager.getPlugin().getPlayers().size()) + " Spieler" + ChatColor.GRAY + ".");
			}
		}, 0, IDLE_TIME*20);
	}
	
	public void stopIdle() {
		// The guard makes stopIdle a no-op when no idle task was started.
		if(isIdeling) {
			Bukkit.getScheduler().cancelTask(idleID);
			this.isIdeling = false;
		}
	}

	public int getSeconds() {
		return seconds;
	}

	/**
	 * The running lobby task reads seconds on each tick, so setting it shortens or lengthens the
	 * live countdown.
	 */
	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}
	
	public boolean isRunning() {
		return isRunning;
	}

}
