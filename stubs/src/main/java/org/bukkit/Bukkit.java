// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

import standin.ConsoleServer;

public final class Bukkit {
    private static ConsoleServer server;

    public static void setServer(ConsoleServer server) {
        Bukkit.server = server;
    }

    public static Inventory createInventory(HumanEntity owner, int size, String title) {
        return new Inventory(size, title);
    }

    /** The online player of this name, else one whose name starts with it (see ConsoleServer). */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    /** The online player of exactly this name, case ignored, else null. */
    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return () -> ConsoleServer.uuid(name);
    }

    public static BukkitScheduler getScheduler() {
        return server;
    }
}
