// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task on the server thread after delay ticks of 50 ms; returns the task number. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
