/*
 * Formats chat as a gold player name, a grey arrow and then the message; %1$s takes the display
 * name and %2$s the message.
 */
package de.belmedor.deathswap.listeners;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        event.setFormat(ChatColor.GOLD + "%1$s" + ChatColor.GRAY + " » " + "%2$s");
    }
}
