/*
 * Runs a five-second title countdown, then a repeating swap loop in which each round waits a
 * random 120 to 300 seconds and then teleports each playing player to another player's position.
 * startCountdown ticks once per second. At zero it calls start and then stopCountdown, which
 * launches the TimerRunner, so the swap loop and the elapsed-time display begin together. Each
 * swap round ends in restartSwap, which cancels the current task and calls start again with a
 * fresh random length. stop ends the loop, freezes the timer, shows the final scoreboard and moves
 * the game to state 2.
 */
package de.belmedor.deathswap.countdowns;

import de.belmedor.deathswap.gamestates.GameStateManager;
import de.belmedor.deathswap.main.Main;
import de.belmedor.deathswap.scoreboards.EndingScoreboard;
import de.belmedor.deathswap.scoreboards.InGameScoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class InGameCountdown extends Countdown {
	
	private static final int COUNTDOWN_TIME = 5;
	
	public GameStateManager gameStateManager;
	private boolean isCountdownRunning, isCountdownFinished, isSwapRunning, isSwapFinished;
	/**
	 * countdowntime holds the length of the current round and swapSeconds the seconds left in it.
	 * randomtime sets both together.
	 */
	private int countdownSeconds, swapSeconds,countdowntime;
	private ArrayList<Player> playersToShuffel;
	private boolean noSwap;
	private final Main plugin;
	private BossBar bossBar;
	private final ArrayList<Player> targets;
	private String time;
	/**
	 * Both maps are rebuilt every round: the first maps each player to the one whose spot they
	 * take, the second to their own location captured just before teleporting.
	 */
	private HashMap<Player, Player> swapPartners;
	private HashMap<Player, Location> swapLocations;
	private Player playerNoSwap;
	private TimerRunner timerRunner;
	
	
	public InGameCountdown(GameStateManager gameStateManager) {
		this.gameStateManager = gameStateManager;
		this.countdownSeconds = COUNTDOWN_TIME;
		this.swapSeconds = 0;
		
		this.isCountdownRunning = false;
		this.isCountdownFinished = false;
		this.isSwapRunning = false;
		this.isSwapFinished = false;
		this.playersToShuffel = new ArrayList<>();
		this.noSwap = false;
		
		this.plugin = Main.getPlugin();
		
		this.bossBar = Bukkit.createBossBar(ChatColor.GREEN + "Remaining Time", BarColor.GREEN, BarStyle.SOLID);
		this.targets = plugin.getPlayingPlayers();
		this.time = "00:00:00";
		this.swapPartners = new HashMap<>();
		this.swapLocations = new HashMap<>();
		this.playerNoSwap = null;
		
		this.playersToShuffel  = plugin.getPlayingPlayers();
	}

	@Override
	public void start() {
		// restartSwap checks this flag, and start runs once per round, so it stays true across
		// rounds until stop clears it.
		this.isSwapRunning = true;
		this.randomtime();
		
		// Clearing drops the previous round's partners and locations, including those of players
		// who are no longer playing.
		if(!swapPartners.isEmpty()) {
			swapPartners.clear();
		}
		
		if(!swapLocations.isEmpty()) {
			swapLocations.clear();
		}
		
		// The bar is shared across rounds, so the yellow and red set near the end of the last
		// round would persist without this reset.
		this.bossBar.setColor(BarColor.GREEN);
		this.bossBar.setTitle(ChatColor.GREEN + "Remaining Time");
		
		// Runs on the main thread every 20 ticks, which is one second.
		this.swapID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
		        float start = 1.0F;
		        // Progress works out to swapSeconds / countdowntime: with a 200-second round and
		        // 50 seconds left, 1 - 150/200 = 0.25.
		        float remExp = 1.0F / countdowntime;
		        float newExp = (countdowntime - swapSeconds) * remExp;
		        float newNewExp = start - newExp;
		        
		        bossBar.setProgress(newNewExp);
		        
				for(Player player : targets) {
					player.setScoreboard(new InGameScoreboard().createBoard(player, swapSeconds, noSwap));
					bossBar.addPlayer(player);
				}
				
				switch (swapSeconds) {
					case 0:
						bossBar.removeAll();
						// A fresh copy of the playing players is shuffled, so partners change each
						// round.
						playersToShuffel = new ArrayList<>(plugin.getPlayingPlayers());
						Collections.shuffle(playersToShuffel);

						// each player gets the next one in the shuffled list, the last one gets the first
						for(int i=0; i<playersToShuffel.size(); i++) {
							Player player1, player2;
							player1 = playersToShuffel.get(i);
							if(i != playersToShuffel.size()-1) {
								player2 = playersToShuffel.get(i + 1);
							} else {
								player2 = playersToShuffel.get(0);
							}
							// With shuffled order A, B, C this yields A→B, B→C, C→A, so nobody is
							// paired with themselves when two or more players remain.
							swapPartners.put(player1, player2);
						}
						// All locations are recorded before any teleport. If teleports happened
						// inside this loop, later players would read positions already changed by
						// earlier swaps.
						for(Player player : targets) {
							swapLocations.put(player, player.getLocation());
							// A player matching playerNoSwap gets a message that they stayed put
							// and is skipped in the teleport loop below.
							if(player == playerNoSwap) {
								player.sendMessage(Main.PREFIX + ChatColor.DARK_RED + "You wasn't swapped!");
							} else {
								player.sendMessage(Main.PREFIX + ChatColor.DARK_RED + "You was swapped with: " + ChatColor.GOLD + swapPartners.get(player).getName());
							}
						}						
						for(Player player : targets) {
							if(player != playerNoSwap) {
								player.teleport(swapLocations.get(swapPartners.get(player)));
							}
						}
						restartSwap();
						break;
					case 1:
						for(Player player : targets) {
							player.sendMessage(Main.PREFIX + ChatColor.RED + "Noch eine Sekunde!");
						}
						break;
					case 2:
						/*FALL THROUGH*/
					case 3:
						/*FALL THROUGH*/
					case 4:
						/*FALL THROUGH*/
					case 5:
						/*FALL THROUGH*/
					case 6:
						/*FALL THROUGH*/
					case 7:
						/*FALL THROUGH*/
					case 8:
						/*FALL THROUGH*/
					case 9:
						for(Player player : targets) {
							player.sendMessage(Main.PREFIX + ChatColor.RED + "Noch " + swapSeconds + " Sekunden!");
						}
						break;
					// At 10 seconds the bar turns red and the same message as for 9 to 2 is sent.
					// At 60 only the bar colour changes, to yellow.
					case 10:
						bossBar.setColor(BarColor.RED);
						bossBar.setTitle(ChatColor.RED + "Remaining Time");
						for(Player player : targets) {
							player.sendMessage(Main.PREFIX + ChatColor.RED + "Noch " + swapSeconds + " Sekunden!");
						}
						break;
					case 60:
						bossBar.setColor(BarColor.YELLOW);
						bossBar.setTitle(ChatColor.YELLOW + "Remaining Time");
						break;
				}
				
				swapSeconds--;
			}
		}, 0, 20);
	}

	@Override
	public void stop() {
		// The guard makes repeated calls no-ops. timerRunner exists only after stopCountdown, so
		// the loop must have been reached through startCountdown.
		if(isSwapRunning) {
			Bukkit.getScheduler().cancelTask(swapID);
			isSwapRunning = false;
			isSwapFinished = true;
			bossBar.removeAll();
			bossBar.setProgress(0);
			timerRunner.stop();
			
			for(Player player : targets) {
				// The last formatted time of the stopped timer serves as the total game duration.
				player.setScoreboard(new EndingScoreboard().createBoard(player, timerRunner.getTime()));
			}
			
			gameStateManager.setGameState(2);
		}
	}
	
	private void restartSwap() {
		// Cancelling first keeps only one swap task alive. start then schedules the replacement
		// and draws a new round length.
		if(isSwapRunning) {
			Bukkit.getScheduler().cancelTask(swapID);
			this.start();
		}
	}
	
	private void randomtime() {
		int Min = 2*60;
		int Max = 5*60;
		// Math.random lies in [0, 1), so the offset ranges from 0 to 180 and the result from 120
		// to 300 inclusive; 0.5 gives 120 + 90 = 210.
		int random=  Min + (int)(Math.random()*(Max-Min+1));
		this.countdowntime = random;
		this.swapSeconds = random;
	}
	
	public void startCountdown() {
		this.isCountdownRunning = true;
		
        this.inGameID = Bukkit.getScheduler().scheduleSyncRepeatingTask(gameStateManager.getPlugin(), new Runnable() {
            @Override
            public void run() {
            	Main plugin = gameStateManager.getPlugin();
            	// Titles go to the full player list fetched on each tick, not to the
            	// playing-player list that the swap loop uses.
            	ArrayList<Player> targets = plugin.getPlayers();
            	
            	switch (countdownSeconds) {
                    case 0:
                        for (Player player : targets) {
                            // Title timings are fade-in, stay and fade-out in ticks. Only the
                            // first title fades in and only "Go!" fades out.
                            player.sendTitle(ChatColor.DARK_GREEN + "Go!", null, 0, 20, 20);
                        }
                        // start and stopCountdown run in this order on the same tick, so the swap
                        // loop and the TimerRunner begin together.
                        start();
                        stopCountdown();
                        break;
                    case 1:
                        for (Player player : targets) {
                            player.sendTitle(ChatColor.GREEN + "1", null, 0, 20, 0);
                        }
                        break;
                    case 2:
                        for (Player player : targets) {
                            player.sendTitle(ChatColor.YELLOW + "2", null, 0, 20, 0);
                        }
                        break;
                    case 3:
                        for (Player player : targets) {
                            player.sendTitle(ChatColor.GOLD + "3", null, 0, 20, 0);
                        }
                        break;
                    case 4:
                        for (Player player : targets) {
                            player.sendTitle(ChatColor.RED + "4", null, 0, 20, 0);
                        }
                        break;
                    case 5:
                        for (Player player : targets) {
                            player.sendTitle(ChatColor.DARK_RED + "5", null, 20, 20, 0);
                        }
                        break;
                }
            	
            	countdownSeconds--;
            }
        }, 0, 20);
	}
	
	public void stopCountdown() {
		// The guard means only one TimerRunner is created per countdown. countdownSeconds is reset
		// to 5 so the countdown can run again.
		if(isCountdownRunning) {
			Bukkit.getScheduler().cancelTask(inGameID);
			this.isCountdownRunning = false;
			this.countdownSeconds = COUNTDOWN_TIME;
			this.isCountdownFinished = true;
			this.timerRunner = new TimerRunner();
			this.timerRunner.start();
		}
	}
	
	public int getCountdownSeconds() {
		return countdownSeconds;
	}
	
	public int getSwapSeconds() {
		return swapSeconds;
	}
	
	public boolean isCountdownRunning() {
		return isCountdownRunning;
	}
	
	public boolean isCountdownFinished() {
		return isCountdownFinished;
	}
	
	public boolean isSwapRunning() {
		return isSwapRunning;
	}
	
	public boolean isSwapFinished() {
		return isSwapFinished;
	}
	
	public boolean isNoSwap() {
		return noSwap;
	}
	
	/**
	 * Changes the remaining seconds of the running round. The next tick announces and switches on
	 * the new value, while progress still divides by the original round length.
	 */
	public void setSwapSeconds(int swapSeconds) {
		this.swapSeconds = swapSeconds;
	}
}
