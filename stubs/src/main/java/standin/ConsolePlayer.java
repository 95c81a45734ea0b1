// Stand-in for a Minecraft server's player, not the real one: what it gets is printed as "[name] text".
package standin;

import java.io.PrintStream;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

class ConsolePlayer implements Player {
    private final String name;
    private final PrintStream out;
    boolean online = true;
    Inventory openInventory;
    private int exp;

    ConsolePlayer(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The same online and offline: derived from the name. */
    @Override
    public UUID getUniqueId() {
        // Bukkit's offline mode hashes "OfflinePlayer:" plus the name; this hashes the bare name.
        return ConsoleServer.uuid(name);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void giveExp(int amount) {
        exp += amount;
        // Unlike Bukkit, exp only adds to a running total here; no level is ever gained.
        sendMessage("gets " + amount + " exp, total " + exp);
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens inventory \"" + inventory.getTitle() + "\"");
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                sendMessage("  slot " + i + ": " + inventory.getItem(i));
            }
        }
    }

    @Override
    public void closeInventory() {
        openInventory = null;
        sendMessage("inventory closed");
    }

    @Override
    public void updateInventory() {
        sendMessage("inventory updated");
    }

    /** A chat component: its text, then each part that runs a command when clicked. */
    @Override
    public Spigot spigot() {
        return component -> {
            sendMessage(component.toPlainText());
            clicks(component);
        };
    }

    private void clicks(BaseComponent component) {
        if (component.getClickEvent() != null) {
            sendMessage("  click \"" + component.toPlainText() + "\" runs " + component.getClickEvent().getValue());
        }
        if (component.getExtra() != null) {
            for (BaseComponent extra : component.getExtra()) {
                clicks(extra);
            }
        }
    }
}
