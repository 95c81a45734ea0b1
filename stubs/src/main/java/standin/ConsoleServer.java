// Stand-in for a Minecraft server, not the real one: it loads plugins/*.jar through their plugin.yml,
// calls onEnable, then reads console lines that play the players and prints what they get.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class ConsoleServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, ConsolePlayer> online = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        // Jars load in listFiles order; plugin.yml depend entries, which a real server uses to
        // order loading, are ignored.
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            server.handle(line);
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    /** Loads the plug-in that plugin.yml in this class loader describes, then calls its onEnable. */
    public void enable(ClassLoader loader) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(loader, new File(folder, "plugins"), this);
        plugins.add(plugin);
        plugin.onEnable();
    }

    public static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /** The online player whose name starts with this one, the shortest such name, case ignored; else null. */
    public Player getPlayer(String name) {
        String prefix = name.toLowerCase(Locale.ROOT);
        return online.values().stream().filter(p -> p.getName().toLowerCase(Locale.ROOT).startsWith(prefix))
                .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin is ignored, so listeners outlive their plugin's disabling, unlike Bukkit.
        listeners.add(listener);
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        long due = System.currentTimeMillis() + delay * 50;
        tasks.add(() -> {
            try {
                Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        });
        // Task numbers restart at 1 once the queue drains; Bukkit's keep rising.
        return tasks.size();
    }

    /** Calls every @EventHandler method whose parameter type the event is; a failing one is printed. */
    private <T> T fire(T event) {
        for (Listener listener : listeners) {
            // Handlers run in getMethods order, which Java leaves unspecified; Bukkit orders them
            // by EventPriority and honours ignoreCancelled.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        e.getCause().printStackTrace(out);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event;
    }

    /**
     * One console line: "name action [arguments]". Scheduled tasks run once the line is handled,
     * each after its delay.
     */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].isEmpty()) {
            return;
        }
        String name = words[0];
        String action = words.length > 1 ? words[1] : "";
        String[] args = words.length > 2 ? words[2].split("\\s+") : new String[0];
        ConsolePlayer player = (ConsolePlayer) getPlayerExact(name);
        try {
            if (action.equals("join")) {
                if (player == null) {
                    online.put(name.toLowerCase(Locale.ROOT), new ConsolePlayer(name, out));
                    out.println(name + " joined");
                } else {
                    out.println(name + " is already online");
                }
            } else if (player == null) {
                out.println(name + " is not online");
            } else if (action.startsWith("/")) {
                command(player, action.substring(1), args);
            } else if (action.equals("quit")) {
                fire(new PlayerQuitEvent(player));
                online.remove(name.toLowerCase(Locale.ROOT));
                player.online = false;
                out.println(name + " left");
            } else if (action.equals("click")) {
                click(player, Integer.parseInt(args[0]), args.length > 1 && args[1].equals("right"));
            } else if (action.equals("exp")) {
                PlayerExpChangeEvent event = fire(new PlayerExpChangeEvent(player, Integer.parseInt(args[0])));
                out.println(name + " picks up " + args[0] + " exp, " + event.getAmount() + " of it goes through");
                player.giveExp(event.getAmount());
            } else if ((action.equals("hit") || action.equals("shoot")) && args.length > 0) {
                damage(player, action, args[0]);
            } else {
                out.println("unknown action: " + line.trim());
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
        // Tasks run only here, after each console line, each sleeping out its delay in turn; a
        // real server runs them on its tick loop.
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
    }

    private void command(ConsolePlayer player, String label, String[] args) {
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                command.execute(player, label, args);
                return;
            }
        }
        player.sendMessage("Unknown command: /" + label);
    }

    private void click(ConsolePlayer player, int slot, boolean right) {
        Inventory inventory = player.openInventory;
        if (inventory == null) {
            out.println(player.getName() + " has no inventory open");
            return;
        }
        InventoryClickEvent event = fire(new InventoryClickEvent(player, inventory, slot, right ? ClickType.RIGHT : ClickType.LEFT));
        out.println(player.getName() + " clicks slot " + slot + (event.isCancelled() ? ": cancelled" : ": went through"));
    }

    /** A hit by hand, or by an arrow the player shot: one point of damage unless cancelled. */
    private void damage(ConsolePlayer player, String action, String targetName) {
        Player target = getPlayerExact(targetName);
        if (target == null) {
            out.println(targetName + " is not online");
            return;
        }
        Projectile arrow = () -> player;
        Entity damager = action.equals("hit") ? player : arrow;
        // Damage is fixed at 1.0 for hits and arrows alike, where a real server derives it from
        // weapon, arrow and armour.
        EntityDamageByEntityEvent event = fire(new EntityDamageByEntityEvent(damager, target, 1.0));
        out.println(player.getName() + " " + action + " " + target.getName() + ": "
                + (event.isCancelled() ? "cancelled" : event.getDamage() + " damage"));
    }
}
