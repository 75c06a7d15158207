/*
 * Builds two glass pane items once, when the class loads: a lime pane named "Click Me" and a red
 * pane named "X", each renamed through its item meta.
 */
package me.taldelin.Captcha.utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CaptchaUtils {
    private CaptchaUtils() {
    }

    // Data value 5 is the lime pane colour
    private static ItemStack green = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);

    private static ItemStack red;

    static {
        // The field initializer for green runs before this static block, so green is already built
        // here.
        ItemMeta greenMeta = green.getItemMeta();
        greenMeta.setDisplayName(ChatColor.GREEN + "Click Me");
        green.setItemMeta(greenMeta);

        // Data value 14 is the red pane colour
        red = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
        ItemMeta redMeta = red.getItemMeta();
        redMeta.setDisplayName(ChatColor.RED + "X");
        red.setItemMeta(redMeta);
    }

    /**
     * Returns the one shared instance, so a caller that edits its amount or meta changes it for
     * every later caller.
     */
    public static ItemStack getGreen() {
        return green;
    }

    public static ItemStack getRed() {
        return red;
    }
}
