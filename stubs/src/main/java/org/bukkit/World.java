// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit;

public final class World {

    @Override
    public String toString() {
        // Every world prints as "world" here.
        return "world";
    }
}
