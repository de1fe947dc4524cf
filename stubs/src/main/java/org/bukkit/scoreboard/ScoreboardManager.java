// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
