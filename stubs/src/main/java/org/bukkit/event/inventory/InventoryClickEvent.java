// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory clickedInventory;
    private final int rawSlot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot, ClickType click) {
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** An empty slot gives an AIR item. */
    public ItemStack getCurrentItem() {
        // Indexes the clicked inventory by raw slot; in Bukkit raw slots number the whole view,
        // top inventory first, then the bottom one.
        ItemStack item = clickedInventory.getItem(rawSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
