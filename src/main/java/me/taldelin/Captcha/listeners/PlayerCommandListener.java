/*
 * Cancels commands from unverified players in a world named in ENABLED_WORLDS before they run, and
 * sends the configured block message instead.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandListener extends CaptchaListener {

    private final String BLOCK_COMMAND_MESSAGE;

    public PlayerCommandListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);

        // Read once at construction, with & colour codes translated.
        BLOCK_COMMAND_MESSAGE = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("BLOCK_COMMAND_MESSAGE"));
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Verification is tracked by UUID, so a verified player passes in every world, and any
        // player passes in an unlisted world.
        if (captchaManager.captchaWorld(player.getWorld()) && captchaManager.playerIsUnverified(player)) {
            event.setCancelled(true);
            player.sendMessage(BLOCK_COMMAND_MESSAGE);
        }
    }
}
