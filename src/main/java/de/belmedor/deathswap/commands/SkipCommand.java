/*
 * Lets a sender with the skip permission cut the wait before the next swap to ten seconds while a
 * game is running; in every other case it replies in German that there is nothing to skip.
 */
package de.belmedor.deathswap.commands;

import de.belmedor.deathswap.countdowns.InGameCountdown;
import de.belmedor.deathswap.gamestates.InGameState;
import de.belmedor.deathswap.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SkipCommand implements CommandExecutor {

    private final Main plugin;

    public SkipCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("deathswap.skip")) {
            sender.sendMessage(Main.PREFIX + Main.NO_PERMISSION);
            // Every path returns true, so the server never prints the command's usage text in
            // response.
            return true;
        }

        if (plugin.getGameStateManager().getCurrentGameState() instanceof InGameState) {
            InGameCountdown countdown = ((InGameState) plugin.getGameStateManager().getCurrentGameState()).getInGameCountdown();
            // The command only shortens the wait and never lengthens it: with 25 seconds left the
            // count becomes 10, while with 8 left it stays at 8 and the nothing-to-skip reply is
            // sent.
            if (countdown.isSwapRunning() && countdown.getSwapSeconds() > 10) {
                countdown.setSwapSeconds(10);
                sender.sendMessage(Main.PREFIX + ChatColor.GRAY + "Der nächste Tausch ist in " + ChatColor.GOLD + "10" + ChatColor.GRAY + " Sekunden.");
                return true;
            }
        }
        sender.sendMessage(Main.PREFIX + ChatColor.RED + "Es gibt gerade nichts zu überspringen.");
        return true;
    }
}
