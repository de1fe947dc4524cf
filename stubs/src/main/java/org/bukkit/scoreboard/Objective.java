// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class Objective {

    final Map<String, Integer> scores = new HashMap<>();
    private String displayName;
    DisplaySlot displaySlot;

    Objective(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    @Override
    public String toString() {
        return displayName + ": " + scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .map(Map.Entry::getKey).collect(Collectors.joining(" / "));
    }
}
