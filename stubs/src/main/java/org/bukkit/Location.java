// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit;

/**
 * Bukkit's Location is a mutable class.
 */
public record Location(World world, double x, double y, double z, float yaw, float pitch) {

    @Override
    public String toString() {
        return x + " " + y + " " + z + " in " + world;
    }
}
