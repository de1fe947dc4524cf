// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    /**
     * Bukkit has further slots.
     */
    SIDEBAR
}
