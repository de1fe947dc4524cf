// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
