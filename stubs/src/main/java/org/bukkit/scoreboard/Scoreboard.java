// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.scoreboard;

public class Scoreboard {

    private Objective objective;

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        objective = new Objective(displayName);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objective != null && objective.displaySlot == slot ? objective : null;
    }
}
