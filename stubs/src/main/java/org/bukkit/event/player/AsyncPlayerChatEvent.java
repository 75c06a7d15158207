// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No message, unlike Bukkit.
 */
public final class AsyncPlayerChatEvent extends PlayerEvent {

    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }
}
