// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired when a player picks up experience; the amount left after the handlers is given. */
public class PlayerExpChangeEvent extends PlayerEvent {
    private int amount;

    public PlayerExpChangeEvent(Player player, int amount) {
        super(player);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
