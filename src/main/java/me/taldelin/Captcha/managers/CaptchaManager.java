/*
 * Holds the shared state. Verified player UUIDs are read from verified.yml, kept in memory and
 * written back only by saveVerified. A map links each player to their running Captcha. Listeners
 * query it to block actions or start captchas, and Captcha calls back on success or kick.
 */
package me.taldelin.Captcha.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.taldelin.Captcha.CaptchaMain;
import me.taldelin.Captcha.captcha.Captcha;
import me.taldelin.Captcha.utils.ConfigFile;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public final class CaptchaManager {

    private FileConfiguration config;
    private ConfigFile verified;
    private List<UUID> verifiedPlayers;
    private HashMap<Player, Captcha> captchas;

    public CaptchaManager(CaptchaMain plugin) {

        config = plugin.getConfig();
        verified = plugin.getVerified();

        // Entries that are not valid UUIDs are logged and skipped, so they are dropped from the
        // file on the next save.
        List<String> verifiedStringList = verified.getConfig().getStringList("verified-players");
        verifiedPlayers = new ArrayList<>();
        for (String uuid : verifiedStringList) {
            try {
                verifiedPlayers.add(UUID.fromString(uuid));
            } catch (IllegalArgumentException iae) {
                plugin.getLogger().severe("Invalid UUID in verified.yml");
            }
        }

        captchas = new HashMap<>();
    }

    public void createCaptcha(Player player) {
        // Replaces any captcha already stored for this player. The new Captcha opens its window
        // from its constructor.
        captchas.put(player, new Captcha(this, config, player));
    }

    public void removeCaptcha(Player player) {
        captchas.remove(player);
    }

    public Captcha getPlayerCaptcha(Player player) {
        return captchas.get(player);
    }

    public boolean playerDoingCaptcha(Player player) {
        return captchas.containsKey(player);
    }

    public boolean playerIsUnverified(Player player) {
        // Unverified means the UUID is absent, so an empty list marks every player unverified.
        return !verifiedPlayers.contains(player.getUniqueId());
    }

    public boolean captchaWorld(World world) {
        // Re-reads the list from the config on each call and matches world names exactly.
        return config.getStringList("ENABLED_WORLDS").contains(world.getName());
    }

    public void addVerified(Player player) {
        verifiedPlayers.add(player.getUniqueId());
    }

    public void saveVerified() {
        List<String> verifiedStringList = new ArrayList<>();
        verifiedPlayers.forEach(player -> verifiedStringList.add(player.toString()));
        // Overwrites the whole list in the file with the in-memory set, including players added
        // this session.
        verified.getConfig().set("verified-players", verifiedStringList);
        verified.save();
    }
}
