// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
    private final Material type;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
        this.meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    /** A copy: changes reach the item through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public MaterialData getData() {
        return new MaterialData(type);
    }

    @Override
    public String toString() {
        return type + ":" + durability + " " + meta;
    }
}
