// Bukkit API stand-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public final class Player {

    private final Server server;
    private final String name;
    private final World world;
    private Inventory openInventory;

    public Player(Server server, String name, World world) {
        this.server = server;
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // An offline-mode server derives the UUID from the name.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public World getWorld() {
        return world;
    }

    public Inventory getOpenInventory() {
        // Null with no window open, where Bukkit gives a view of the player's own inventory.
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        // Replaces any open window without firing a close event, unlike Bukkit.
        openInventory = inventory;
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            server.callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void kickPlayer(String reason) {
        closeInventory();
        System.out.println(name + " was kicked: " + reason);
        server.quit(this);
    }
}
