// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit;

public enum Material {
    AIR, BARRIER, SIGN, SKULL_ITEM, STAINED_GLASS_PANE
}
