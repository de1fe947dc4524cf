// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();

    public abstract void onEnable();

    public abstract void onDisable();

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit has no addCommand.
     */
    public void addCommand(String name) {
        commands.put(name, new Command());
    }
}
