// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender, ProjectileSource {
    boolean isOnline();

    /** Adds to the experience total; fires no event. */
    void giveExp(int amount);

    void updateInventory();

    Spigot spigot();

    interface Spigot {
        void sendMessage(BaseComponent component);
    }
}
