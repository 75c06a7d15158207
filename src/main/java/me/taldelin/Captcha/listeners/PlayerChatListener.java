/*
 * Blocks chat from unverified players in any world listed under ENABLED_WORLDS by cancelling the
 * message and telling the sender why.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public final class PlayerChatListener extends CaptchaListener {

    private final String BLOCK_CHAT_MESSAGE;

    public PlayerChatListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);

        // Read once here, with & colour codes translated, so this text stays fixed for the life of
        // the listener.
        BLOCK_CHAT_MESSAGE = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("BLOCK_CHAT_MESSAGE"));
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (captchaManager.captchaWorld(player.getWorld()) && captchaManager.playerIsUnverified(player)) {
            event.setCancelled(true);
            player.sendMessage(BLOCK_CHAT_MESSAGE);
        }
    }
}
