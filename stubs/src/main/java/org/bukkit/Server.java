// Bukkit API stand-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin, fires the events of players and runs tasks as ticks pass; main is its console.
 */
public final class Server implements PluginManager, BukkitScheduler {

    private final File folder;
    private final Map<String, Player> players = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long ticks;
    private int taskIds;
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
    }

    /** Loads the plugin named in plugin.yml, with its data folder plugins/NAME/, and enables it. */
    public JavaPlugin start() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), name);
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin owner) {
        // Only public methods are scanned here; Bukkit also registers non-public handlers declared
        // in the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
            }
        }
    }

    /** Calls each handler that takes this kind of event, then hands the event back. */
    public <T extends Event> T callEvent(T event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            // Handlers run in registration order with no regard to priority or ignoreCancelled,
            // unlike Bukkit.
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception aborts the call here, where Bukkit logs it and goes on
                    // to the other handlers.
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    @Override
    public int scheduleSyncDelayedTask(JavaPlugin owner, Runnable task, long delay) {
        tasks.add(new AbstractMap.SimpleEntry<>(ticks + delay, task));
        return ++taskIds;
    }

    /** Lets the ticks pass, running each task when it falls due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            long now = ++ticks;
            List<Runnable> due = new ArrayList<>();
            tasks.removeIf(task -> task.getKey() <= now && due.add(task.getValue()));
            due.forEach(Runnable::run);
        }
    }

    public Player join(String name, String world) {
        Player player = new Player(this, name, new World(world));
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Clicks a slot of the player's open window; a slot outside it holds no item. */
    public InventoryClickEvent click(Player player, int slot) {
        Inventory window = player.getOpenInventory();
        boolean inside = window != null && slot >= 0 && slot < window.getSize();
        return callEvent(new InventoryClickEvent(player, inside ? window.getItem(slot) : null));
    }

    public void chat(Player player, String message) {
        if (!callEvent(new AsyncPlayerChatEvent(player)).isCancelled()) {
            System.out.println("<" + player.getName() + "> " + message);
        }
    }

    public void command(Player player, String command) {
        if (!callEvent(new PlayerCommandPreprocessEvent(player)).isCancelled()) {
            System.out.println(player.getName() + " issued server command: " + command);
        }
    }

    public void quit(Player player) {
        players.remove(player.getName());
        callEvent(new PlayerQuitEvent(player));
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File("."));
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            String[] words = (line + "  ").split(" ", 3);
            String rest = words[2].trim();
            Player player = words[0].equals("join") ? server.join(words[1], rest.isEmpty() ? "world" : rest)
                    : server.players.get(words[1]);
            if (!words[0].matches("join|click|close|chat|cmd|quit")) {
                System.out.println("Unknown command: " + line);
            } else if (player == null) {
                System.out.println("Unknown player: " + words[1]);
            } else if (words[0].equals("click")) {
                server.click(player, rest.matches("\\d+") ? Integer.parseInt(rest) : -1);
            } else if (words[0].equals("close")) {
                player.closeInventory();
            } else if (words[0].equals("chat")) {
                server.chat(player, rest);
            } else if (words[0].equals("cmd")) {
                server.command(player, rest);
            } else if (words[0].equals("quit")) {
                server.quit(player);
            }
            server.tick(20);
            server.showWindow(words[1]);
        }
        server.stop();
    }

    /** Prints the player's open window as rows of 9 slots, each the first letter of its item's name. */
    private void showWindow(String name) {
        Player player = players.get(name);
        Inventory window = player == null ? null : player.getOpenInventory();
        if (window != null) {
            System.out.println(name + " sees " + window.getTitle().replaceAll("\u00a7.", ""));
            for (int row = 0; row < window.getSize(); row += 9) {
                StringBuilder slots = new StringBuilder(String.format("%2d ", row));
                for (int slot = row; slot < row + 9; slot++) {
                    ItemStack item = window.getItem(slot);
                    slots.append(item == null ? '.' : item.getItemMeta().getDisplayName().replaceAll("\u00a7.", "").charAt(0));
                }
                System.out.println(slots);
            }
        }
    }
}
