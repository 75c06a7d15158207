// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public final class InventoryClickEvent extends PlayerEvent {

    /**
     * Carries no slot or click type, unlike Bukkit's event.
     */
    private final ItemStack currentItem;

    public InventoryClickEvent(Player whoClicked, ItemStack currentItem) {
        super(whoClicked);
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() {
        return getPlayer();
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
