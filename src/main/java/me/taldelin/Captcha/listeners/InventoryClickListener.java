/*
 * Handles inventory clicks from players with an active captcha. Each such click is cancelled so no
 * item moves. A click on the red item counts as a failure, and a click on the green item advances
 * the captcha.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;
import me.taldelin.Captcha.utils.CaptchaUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public final class InventoryClickListener extends CaptchaListener {

    /**
     * Matched with ItemStack.equals, so a slot item counts only if its type, amount and meta are
     * the same as one of these.
     */
    private ItemStack succeed = CaptchaUtils.getGreen(), fail = CaptchaUtils.getRed();

    public InventoryClickListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        super(plugin, captchaManager);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (captchaManager.playerDoingCaptcha(player)) {
            event.setCancelled(true);

            ItemStack item = event.getCurrentItem();
            // Clicks on an empty slot or outside the window give no item and are ignored after
            // cancelling.
            if (item == null) return;

            if (item.equals(fail)) {
                captchaManager.getPlayerCaptcha(player).failed();
            } else if (item.equals(succeed)) {
                captchaManager.getPlayerCaptcha(player).succeeded();
            }
        }
    }
}
