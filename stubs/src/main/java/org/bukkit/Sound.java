// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BASS, ENTITY_ENDER_DRAGON_DEATH
}
