// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private int level;
    private float exp;
    private Scoreboard scoreboard;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Grants every permission to operators and none to others, ignoring the permission name,
     * unlike Bukkit's per-permission defaults and attachments.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("title: " + title + (subtitle == null ? "" : " / " + subtitle));
    }

    public void sendActionBar(String message) {
        print("action bar: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound: " + sound);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void teleport(Location location) {
        this.location = location;
        print("teleported to " + location);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Returns a new object on each call whose clear only prints a line, unlike Bukkit, which
     * empties the player's items.
     */
    public Inventory getInventory() {
        return new Inventory();
    }

    private void print(String text) {
        System.out.println(name + " | " + ChatColor.stripColor(text));
    }

    public class Inventory {

        public void clear() {
            print("inventory cleared");
        }
    }
}
