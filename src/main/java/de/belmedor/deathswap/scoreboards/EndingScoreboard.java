/*
 * Builds a new sidebar scoreboard for the end screen, showing the title, a separator and the game
 * length, which is passed in as a ready-made string.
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

public class EndingScoreboard {

    public Scoreboard createBoard(Player player, String time) {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getNewScoreboard();

        Objective obj = board.registerNewObjective("EndingScoreboard", "dummy", "Death Swap");
        obj.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Death Swap");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score sepperator = obj.getScore("=-=-=-=-=-=-=-=-=-=-=-=-=");
        // Sidebar lines are ordered by score with the highest at the top, so scores 9 down to 6
        // set the line order.
        sepperator.setScore(9);

        Score n1 = obj.getScore("");
        n1.setScore(8);

        // time is shown exactly as given, with no formatting here.
        Score finalTime = obj.getScore("Länge: " + time);
        finalTime.setScore(7);

        Score n2 = obj.getScore("");
        n2.setScore(6);


        return board;

    }
}
