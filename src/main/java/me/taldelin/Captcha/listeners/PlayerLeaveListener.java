/*
 * Drops a player's captcha when they quit, so the Player-keyed map holds no offline entry and a
 * rejoin starts a new captcha at page one with no fails.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

public final class PlayerLeaveListener extends CaptchaListener {

    public PlayerLeaveListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        if (captchaManager.playerDoingCaptcha(player)) {
            captchaManager.removeCaptcha(player);
        }
    }
}
