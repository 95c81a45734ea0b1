// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
}
