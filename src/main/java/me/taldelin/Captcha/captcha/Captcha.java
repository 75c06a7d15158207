package me.taldelin.Captcha.captcha;

import me.taldelin.Captcha.managers.CaptchaManager;
import me.taldelin.Captcha.utils.CaptchaUtils;
import me.taldelin.Captcha.utils.GeneralUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This is the class for creating a captcha challenge for a player.
 */
public final class Captcha {

    private CaptchaManager captchaManager;
    private Player player;
    private Inventory gui;
    // Items in inventory
    private ItemStack green, red;
    // Config variables.
    private final String KICK_MESSAGE, SUCCESS_MESSAGE, FAIL_MESSAGE;
    private final int FAILS_ALLOWED, PAGES;
    private int page, fails;

    /**
     * Building a Captcha opens its inventory at once; the manager stores it only after this
     * constructor returns.
     */
    public Captcha(CaptchaManager captchaManager, FileConfiguration config, Player player) {
        this.captchaManager = captchaManager;
        this.player = player;

        KICK_MESSAGE = ChatColor.translateAlternateColorCodes('&', config.getString("KICK_MESSAGE"));
        SUCCESS_MESSAGE = ChatColor.translateAlternateColorCodes('&', config.getString("SUCCESS_MESSAGE"));
        FAIL_MESSAGE = ChatColor.translateAlternateColorCodes('&', config.getString("FAIL_MESSAGE"));
        FAILS_ALLOWED = config.getInt("FAILS_ALLOWED");
        PAGES = config.getInt("PAGES");
        // Default values.
        page = 1;
        fails = 0;
        // Create new pages and open up inventory.
        green = CaptchaUtils.getGreen();
        red = CaptchaUtils.getRed();
        gui = Bukkit.createInventory(null, 54, ChatColor.DARK_AQUA + "Captcha:");
        newPage();
        player.openInventory(gui);
    }

    /**
     * Something good is happening, increase their page by 1.
     * Or, if they are completing the last page, they have successfully entered the captcha.
     */
    public void succeeded() {
        // page starts at 1, so with PAGES set to 3 the third green click verifies the player.
        if (page == PAGES) {
            captchaManager.addVerified(player);
            // Removed before closing so the close listener no longer reopens the inventory.
            captchaManager.removeCaptcha(player);
            player.closeInventory();
            player.sendMessage(SUCCESS_MESSAGE);
        } else {
            page++;
            newPage();
        }
    }

    /**
     * The player has done something wrong.
     */
    public void failed() {
        fails++;
        // With FAILS_ALLOWED set to 3, the first two red clicks report 2 and 1 attempts left and
        // the third kicks.
        if (fails >= FAILS_ALLOWED) {
            kick();
            return;
        }

        player.sendMessage(FAIL_MESSAGE.replace("{attempts}", String.valueOf(FAILS_ALLOWED - fails)));
    }

    /**
     * Player has used all attempts, goodbye.
     */
    private void kick() {
        // Removed first so no listener treats the kicked player as still doing a captcha.
        captchaManager.removeCaptcha(player);
        player.kickPlayer(KICK_MESSAGE);
    }

    private void newPage() {
        // Every slot is reset to red, then one random slot is overwritten with green, so each page
        // holds a single green item.
        for (int i = 0; i < 54; i++)
            gui.setItem(i, red);

        gui.setItem(GeneralUtils.randomMinMax(0, 53), green);
    }
}
