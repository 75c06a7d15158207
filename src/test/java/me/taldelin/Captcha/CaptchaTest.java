/*
 * Runs the plugin on the in-process Server from a fresh temporary folder, with standard out
 * captured, and checks the captcha through joins, ticks, slot clicks, chat and commands. Expected
 * texts are read from the plugin's loaded config, so the tests follow its shipped values. Output
 * checks search all text captured so far in the test, so a line printed earlier still counts.
 */
package me.taldelin.Captcha;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import me.taldelin.Captcha.utils.CaptchaUtils;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plugin through the stand-in server, which loads it from plugin.yml.
 */
public final class CaptchaTest {

    private static final PrintStream CONSOLE = System.out;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private FileConfiguration config;

    @Before
    public void start() throws Exception {
        // Redirected before the server starts, so startup output is captured too.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder.getRoot());
        config = server.start().getConfig();
    }

    @After
    public void restoreConsole() {
        System.setOut(CONSOLE);
    }

    private boolean printed(String text) throws Exception {
        // Expected text is translated from '&' colour codes so it matches output printed with
        // section-sign codes.
        return out.toString("UTF-8").contains(ChatColor.translateAlternateColorCodes('&', text));
    }

    private Player join(String name) {
        Player player = server.join(name, "world");
        server.tick(5);
        return player;
    }

    private List<Integer> slots(Player player, ItemStack item) {
        List<Integer> slots = new ArrayList<>();
        // Needs an open window of at least 54 slots, six rows of nine; with none open this throws.
        for (int slot = 0; slot < 54; slot++) {
            if (item.equals(player.getOpenInventory().getItem(slot))) slots.add(slot);
        }
        return slots;
    }

    @Test
    public void joinOpensCaptchaAndBlocksChatInEnabledWorldsOnly() throws Exception {
        assertTrue(new File(folder.getRoot(), "plugins/Captcha/config.yml").isFile());
        Player alice = server.join("Alice", "world");
        Player bob = server.join("Bob", "world_nether");
        // The window appears on the fifth tick after joining, not the fourth.
        server.tick(4);
        assertNull(alice.getOpenInventory());
        server.tick(1);
        assertEquals(ChatColor.DARK_AQUA + "Captcha:", alice.getOpenInventory().getTitle());
        // 53 of the 54 slots are red; the second test finds the remaining one holds the green pane
        // on each page.
        assertEquals(53, slots(alice, CaptchaUtils.getRed()).size());
        assertNull(bob.getOpenInventory());
        for (Player player : new Player[] {alice, bob}) {
            server.chat(player, "hi");
            server.command(player, "/spawn");
        }
        // Alice gets the configured block messages and her chat and command never reach the
        // console, while Bob in world_nether gets both through.
        assertTrue(printed(config.getString("BLOCK_CHAT_MESSAGE")) && printed(config.getString("BLOCK_COMMAND_MESSAGE")));
        assertFalse(printed("<Alice> hi") || printed("Alice issued"));
        assertTrue(printed("<Bob> hi") && printed("Bob issued server command: /spawn"));
    }

    @Test
    public void greenOnEveryPageVerifiesAcrossRestarts() throws Exception {
        Player alice = join("Alice");
        for (int page = 1; page <= config.getInt("PAGES"); page++) {
            assertFalse(printed(config.getString("SUCCESS_MESSAGE")));
            List<Integer> green = slots(alice, CaptchaUtils.getGreen());
            assertEquals(1, green.size());
            assertTrue(server.click(alice, green.get(0)).isCancelled());
        }
        // The window closes one tick after the last green click, not during it.
        server.tick(1);
        assertNull(alice.getOpenInventory());
        assertTrue(printed(config.getString("SUCCESS_MESSAGE")));
        server.chat(alice, "hi");
        server.command(alice, "/spawn");
        assertTrue(printed("<Alice> hi") && printed("Alice issued server command: /spawn"));

        server.stop();
        File verified = new File(folder.getRoot(), "plugins/Captcha/verified.yml");
        // After a restart on the same folder, Alice must still be verified, even with a line that
        // is not a UUID appended to verified.yml.
        Files.write(verified.toPath(), "- not-a-uuid\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
        server = new Server(folder.getRoot());
        server.start();
        assertNull(join("Alice").getOpenInventory());
    }

    @Test
    public void redClicksCostAttemptsAndTheLastKicks() throws Exception {
        Player alice = join("Alice");
        int red = slots(alice, CaptchaUtils.getRed()).get(0);
        int allowed = config.getInt("FAILS_ALLOWED");
        // Each of the first allowed minus one red clicks reports what is left: with FAILS_ALLOWED
        // 3, clicks 1 and 2 print 2 and 1.
        for (int fail = 1; fail < allowed; fail++) {
            server.click(alice, red);
            assertTrue(printed(config.getString("FAIL_MESSAGE").replace("{attempts}", "" + (allowed - fail))));
        }
        // Slot 99 lies outside the window, so the click carries a null item and must neither cost
        // an attempt nor kick; otherwise the kick would already show here.
        server.click(alice, 99);
        assertFalse(printed("Alice was kicked"));
        server.click(alice, red);
        assertTrue(printed("Alice was kicked: " + config.getString("KICK_MESSAGE")));
    }

    @Test
    public void closingReopensUntilThePlayerLeaves() {
        Player alice = join("Alice");
        Inventory window = alice.getOpenInventory();
        alice.closeInventory();
        server.tick(1);
        // The same window object is reopened one tick after closing.
        assertSame(window, alice.getOpenInventory());
        server.quit(alice);
        // After quitting, her clicks are no longer cancelled.
        assertFalse(server.click(alice, 0).isCancelled());
    }
}
