/*
 * Builds a new sidebar scoreboard for a running round: a separator, a line saying whether one
 * player is left out of the swap, and a countdown shown as mm:ss from a number of seconds.
 */
package de.belmedor.deathswap.scoreboards;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class InGameScoreboard {

    public Scoreboard createBoard(Player player, int time, boolean noSwap) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();

        // The third argument is only the starting display name; the next line replaces it.
        Objective obj = board.registerNewObjective("InGameScoreboard", "dummy", "Cores");
        obj.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Death Swap");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score sepperator = obj.getScore("=-=-=-=-=-=-=-=");
        sepperator.setScore(9);

        Score n1 = obj.getScore("");
        n1.setScore(8);

        Score noSwapScore;

        if(noSwap) {
            noSwapScore = obj.getScore(ChatColor.DARK_RED + "Ein Spieler wird nicht getauscht!");
        } else {
            noSwapScore = obj.getScore(ChatColor.GREEN + "Alle Spieler werden getauscht!");
        }

        noSwapScore.setScore(7);

        Score n2 = obj.getScore("");
        n2.setScore(6);

        // time is in seconds: 125 gives minutes 2 and seconds 5, which are shown as 02:05.
        int minutes = time / 60;
        int seconds = time - (minutes * 60);

        String strMinutes = minutes + "";
        String strSeconds = seconds + "";

        // Padding applies only below 10, so 600 seconds shows 10:00, and minutes keep counting
        // past 59 instead of rolling into hours.
        if(minutes < 10) {
            strMinutes = "0" + strMinutes;
        }
        if(seconds < 10) {
            strSeconds = "0" + strSeconds;
        }

        Score finalTime = obj.getScore(ChatColor.GRAY  + "Next Swap in: " + ChatColor.GOLD + strMinutes + ":" + strSeconds);
        finalTime.setScore(5);

        return board;

    }
}
