// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.boss;

public enum BarStyle {
    /**
     * Bukkit also has SEGMENTED styles.
     */
    SOLID
}
