/*
 * Starts a captcha for an unverified player who joins in a world listed under ENABLED_WORLDS.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public final class PlayerJoinListener extends CaptchaListener {

    public PlayerJoinListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        if (captchaManager.captchaWorld(player.getWorld()) && captchaManager.playerIsUnverified(player)) {
            // Created five ticks later on the main thread, after the join is handled, because the
            // Captcha constructor opens its window immediately.
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> captchaManager.createCaptcha(player), 5L);
        }
    }
}
