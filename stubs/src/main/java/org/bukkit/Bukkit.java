// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static final List<BossBar> bossBars = new ArrayList<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final World world = new World();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

    /**
     * Ignores the style argument, unlike Bukkit, and records every bar in a static list that the
     * console reads.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bossBar = new BossBar(title, color);
        bossBars.add(bossBar);
        return bossBar;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void broadcastMessage(String message) {
        System.out.println(ChatColor.stripColor(message));
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static World getWorld(String name) {
        return name.equals("world") ? world : null;
    }

    public static ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }
}
