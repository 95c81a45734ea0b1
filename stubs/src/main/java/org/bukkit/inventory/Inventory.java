// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** A fixed number of slots under a title; an empty slot holds null. */
public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Puts each item into the first empty slot; an item that finds none is dropped. */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
            }
        }
    }

    /** Empties the first slot holding a similar item (same type, data and meta) for each one. */
    public void removeItem(ItemStack... remove) {
        for (ItemStack item : remove) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && items[i].toString().equals(item.toString())) {
                    items[i] = null;
                    break;
                }
            }
        }
    }
}
