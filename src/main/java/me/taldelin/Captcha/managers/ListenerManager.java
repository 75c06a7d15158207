/*
 * Builds one instance of each listener, all sharing the same plugin and CaptchaManager. Creating
 * them does not subscribe them to anything. Events reach them only after registerListeners, which
 * CaptchaMain calls right after construction in onEnable.
 */
package me.taldelin.Captcha.managers;

import java.util.ArrayList;
import java.util.List;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.listeners.CaptchaListener;
import me.taldelin.Captcha.listeners.InventoryClickListener;
import me.taldelin.Captcha.listeners.InventoryCloseListener;
import me.taldelin.Captcha.listeners.PlayerChatListener;
import me.taldelin.Captcha.listeners.PlayerCommandListener;
import me.taldelin.Captcha.listeners.PlayerJoinListener;
import me.taldelin.Captcha.listeners.PlayerLeaveListener;

public final class ListenerManager {

    private CaptchaMain plugin;
    private List<CaptchaListener> listeners;

    public ListenerManager(CaptchaMain plugin, CaptchaManager captchaManager) {
        this.plugin = plugin;
        listeners = new ArrayList<>();
        listeners.add(new PlayerJoinListener(plugin, captchaManager));
        listeners.add(new InventoryCloseListener(plugin, captchaManager));
        listeners.add(new InventoryClickListener(plugin, captchaManager));
        listeners.add(new PlayerChatListener(plugin, captchaManager));
        listeners.add(new PlayerCommandListener(plugin, captchaManager));
        listeners.add(new PlayerLeaveListener(plugin, captchaManager));
    }

    public void registerListeners() {
        // Each listener is registered under this plugin, so Bukkit ties its handlers to the plugin
        // and drops them when the plugin is disabled.
        listeners.forEach(listener -> plugin.getServer().getPluginManager().registerEvents(listener, plugin));
    }
}
