/*
 * Counts elapsed seconds upward from 0 once per second, formats them as HH:MM:SS and shows the
 * result in each player's action bar. getTime returns the latest string, or null before the first
 * tick has run.
 */
package de.belmedor.deathswap.countdowns;

import de.belmedor.deathswap.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TimerRunner extends Countdown {
	
	private boolean isRunning;
	private int seconds;
	/**
	 * The player list is fetched once, when the runner is built.
	 */
	private final ArrayList<Player> players = Main.getPlugin().getPlayers();
	private final Main plugin = Main.getPlugin();
	private String time;
	
	public TimerRunner() {
		this.seconds = 0;
		this.isRunning = false;
	}
	
	@Override
	public void start() {
		this.isRunning = true;
		
		this.timerID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				// 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Only
				// values below 10 are padded with a leading zero.
				int stunden = seconds/3600;
				int minuten = (seconds%3600)/60;
				int sekunden = seconds-(minuten*60)-(stunden*3600);
				
				String strStunden = stunden + "", strMinuten = minuten + "", strSekunden = sekunden + "";
				
				if(stunden < 10) {
					strStunden = "0" + strStunden;
				}
				
				if(minuten < 10) {
					strMinuten = "0" + strMinuten;
				}
				
				if(sekunden < 10) {
					strSekunden = "0" + strSekunden;
				}
				
				time = strStunden + ":" + strMinuten + ":" + strSekunden;
				
				for (Player player : players) {
					player.sendActionBar(ChatColor.YELLOW + time);
				}
				
				seconds++;
			}
		}, 0, 20);
	}

	@Override
	public void stop() {
		if(isRunning) {
			Bukkit.getScheduler().cancelTask(timerID);
			isRunning = false;
		}
	}
	
	public String getTime() {
		return time;
	}

}
