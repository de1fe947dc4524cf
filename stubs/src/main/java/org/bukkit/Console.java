// Stand-in for a Paper server and its console, written for the DeathSwap plug-in: loads the plug-in, plays it by typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public final class Console {

    private static final Map<String, Player> players = new HashMap<>();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        List<String> description;
        try (InputStream pluginYml = Console.class.getResourceAsStream("/plugin.yml")) {
            description = new String(pluginYml.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        }
        String main = description.stream().filter(line -> line.startsWith("main:")).findFirst().orElseThrow();
        // Loads the main class with the ordinary class loader and skips the name and version
        // checks that a server applies to plugin.yml.
        plugin = (JavaPlugin) Class.forName(main.substring(5).trim()).getDeclaredConstructor().newInstance();
        // the keys under "commands:" are the only ones indented by two spaces
        description.stream().filter(line -> line.matches("  \\w+:")).forEach(line -> plugin.addCommand(line.trim().replace(":", "")));
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                handle(line.trim());
            } catch (Exception e) {
                System.out.println("Error: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
        plugin.onDisable();
    }

    private static void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" +");
        if (words.length == 2 && words[0].equals("tick")) {
            for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                Bukkit.getScheduler().tick();
            }
            return;
        }
        if (words.length == 2 && words[0].equals("join")) {
            if (players.containsKey(words[1])) {
                System.out.println(words[1] + " is already online.");
                return;
            }
            Player player = new Player(words[1], new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0));
            players.put(player.getName(), player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
            Bukkit.getPluginManager().callEvent(event);
            printLine(event.getJoinMessage());
            return;
        }
        boolean typesCommand = words.length > 1 && words[1].startsWith("/");
        Player player = words.length > 1 ? players.get(words[typesCommand ? 0 : 1]) : null;
        if (player == null) {
            System.out.println(words.length > 1 ? "No player online by that name: " + line : "Unknown line: " + line);
        } else if (typesCommand) {
            Command command = plugin.getCommand(words[1].substring(1));
            if (command == null) {
                player.sendMessage("Unknown command.");
            } else {
                // The boolean result is ignored, whereas a server shows the command's usage text
                // when it is false; a command permission declared in plugin.yml is not checked
                // either.
                command.getExecutor().onCommand(player, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (words.length == 2 && words[0].equals("quit")) {
            PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
            Bukkit.getPluginManager().callEvent(event);
            players.remove(player.getName());
            printLine(event.getQuitMessage());
        } else if (words.length == 2 && words[0].equals("op")) {
            player.setOp(true);
        } else if (words.length == 5 && words[0].equals("move")) {
            player.setLocation(new Location(Bukkit.getWorld("world"), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
        } else if (words.length > 2 && words[0].equals("chat")) {
            // Chat runs on the reading thread rather than asynchronously, and the format is filled
            // with the display name and the message as its two arguments.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line.split(" +", 3)[2]);
            Bukkit.getPluginManager().callEvent(event);
            printLine(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
        } else if (words.length == 2 && words[0].equals("die")) {
            PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
            Bukkit.getPluginManager().callEvent(event);
            printLine(event.getDeathMessage());
        } else if (words.length == 2 && words[0].equals("show")) {
            printLine(player.getName() + " | at " + player.getLocation() + ", level " + player.getLevel() + ", exp " + player.getExp());
            Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
            if (sidebar != null) {
                printLine(player.getName() + " | sidebar " + sidebar);
            }
            for (BossBar bossBar : Bukkit.bossBars) {
                if (bossBar.getPlayers().contains(player)) {
                    printLine(player.getName() + " | boss bar " + bossBar);
                }
            }
        } else {
            System.out.println("Unknown line: " + line);
        }
    }

    private static void printLine(String text) {
        if (text != null) {
            System.out.println(ChatColor.stripColor(text));
        }
    }
}
