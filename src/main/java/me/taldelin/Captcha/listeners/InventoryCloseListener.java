/*
 * Keeps the captcha window on screen by reopening the closed inventory one tick later for a player
 * who still has a captcha. Captcha.succeeded removes the captcha before closing, so that close is
 * not undone.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;

public final class InventoryCloseListener extends CaptchaListener {

    public InventoryCloseListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();

        if (captchaManager.playerDoingCaptcha(player)) {
            // Runs on the main thread one tick later, once the close has gone through.
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> player.openInventory(event.getInventory()), 1L);
        }
    }
}
