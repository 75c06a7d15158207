// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemStack {

    private final Material type;
    private final int amount;
    private final short data;
    private String displayName;

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        // Only the display name is kept; Bukkit keeps the whole meta.
        displayName = meta.getDisplayName();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) return false;
        ItemStack item = (ItemStack) other;
        return type == item.type && amount == item.amount && data == item.data
                && Objects.equals(displayName, item.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, data, displayName);
    }
}
