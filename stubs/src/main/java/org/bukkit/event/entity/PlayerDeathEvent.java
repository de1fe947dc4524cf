// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

    private final Player entity;
    private final String deathMessage;

    /**
     * Unlike Bukkit, the death message cannot be set.
     */
    public PlayerDeathEvent(Player entity, String deathMessage) {
        this.entity = entity;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() {
        return entity;
    }

    public String getDeathMessage() {
        return deathMessage;
    }
}
