/*
 * Lets a sender with the start permission shorten a running lobby countdown to five seconds; in
 * any other game state, or when the countdown is not running or is already at five or fewer, it
 * answers that the start cannot be sped up.
 */
package de.belmedor.deathswap.commands;

import de.belmedor.deathswap.countdowns.LobbyCountdown;
import de.belmedor.deathswap.gamestates.LobbyState;
import de.belmedor.deathswap.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StartCommand implements CommandExecutor {

    private final Main plugin;

    public StartCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("deathswap.start")) {
            sender.sendMessage(Main.PREFIX + Main.NO_PERMISSION);
            return true;
        }

        if (plugin.getGameStateManager().getCurrentGameState() instanceof LobbyState) {
            LobbyCountdown countdown = ((LobbyState) plugin.getGameStateManager().getCurrentGameState()).getCountdown();
            // With 30 seconds left the count is set to 5; at 5 or below nothing changes and the
            // failure message follows, so the command can never lengthen the wait.
            if (countdown.isRunning() && countdown.getSeconds() > 5) {
                countdown.setSeconds(5);
                sender.sendMessage(Main.PREFIX + ChatColor.GRAY + "Der Countdown wurde auf " + ChatColor.GREEN + "5" + ChatColor.GRAY + " Sekunden verkürzt.");
                return true;
            }
        }
        sender.sendMessage(Main.PREFIX + ChatColor.RED + "Der Spielstart kann jetzt nicht beschleunigt werden.");
        return true;
    }
}
