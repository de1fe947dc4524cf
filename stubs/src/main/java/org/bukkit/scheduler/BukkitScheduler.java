// Stand-in for the Paper server API, written for the DeathSwap plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastTaskId;
    private long currentTick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(++lastTaskId, new Task(runnable, currentTick + delay, period));
        return lastTaskId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /**
     * Time advances only when this is called, once per tick requested on the console, instead of
     * twenty times a second as on a server.
     */
    public void tick() {
        currentTick++;
        for (int taskId : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(taskId);
            if (task != null && task.nextRun <= currentTick) {
                task.nextRun = currentTick + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    System.out.println("Task " + taskId + " threw " + e);
                }
            }
        }
    }

    private static class Task {

        private final Runnable runnable;
        private long nextRun;
        private final long period;

        private Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
