/*
 * Plugin entry point. On enable it writes the default config, loads verified.yml, builds the
 * CaptchaManager from both and registers the event listeners. On disable it writes the verified
 * players back.
 */
package me.taldelin.Captcha;

import java.util.logging.Logger;

import me.taldelin.Captcha.managers.CaptchaManager;
import me.taldelin.Captcha.managers.ListenerManager;
import me.taldelin.Captcha.utils.ConfigFile;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class which allows plugin to run.
 *
 * @see me.taldelin.Captcha.captcha.Captcha
 */
public class CaptchaMain extends JavaPlugin {

    private Logger log;
    private ConfigFile verified;
    private CaptchaManager captchaManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        log = getLogger();
        // Must be set before the CaptchaManager is built, because that constructor reads the
        // verified list through getVerified().
        verified = new ConfigFile("verified.yml", this);

        captchaManager = new CaptchaManager(this);
        ListenerManager listenerManager = new ListenerManager(this, captchaManager);
        listenerManager.registerListeners();

        log.info("Captcha enabled");
    }

    @Override
    public void onDisable() {
        captchaManager.saveVerified();

        log.info("Captcha disabled");
    }

    public ConfigFile getVerified() {
        return verified;
    }
}
