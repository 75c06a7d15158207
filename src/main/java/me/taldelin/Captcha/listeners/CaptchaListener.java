/*
 * Base for the plugin's listeners, holding the plugin and the single shared CaptchaManager so the
 * subclasses read and change the same captcha and verification state.
 */
package me.taldelin.Captcha.listeners;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.managers.CaptchaManager;

import org.bukkit.event.Listener;

public class CaptchaListener implements Listener {

    protected CaptchaMain plugin;
    protected CaptchaManager captchaManager;

    public CaptchaListener(CaptchaMain plugin, CaptchaManager captchaManager) {
        this.plugin = plugin;
        this.captchaManager = captchaManager;
    }
}
