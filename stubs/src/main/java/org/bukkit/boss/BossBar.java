// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private BarColor color;
    private double progress = 1.0;

    public BossBar(String title, BarColor color) {
        this.title = title;
        this.color = color;
    }

    public void setColor(BarColor color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts any value, whereas Bukkit rejects progress outside 0.0 to 1.0 with an
     * IllegalArgumentException.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void removeAll() {
        players.clear();
    }

    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public String toString() {
        return title + ", " + color + ", " + progress;
    }
}
