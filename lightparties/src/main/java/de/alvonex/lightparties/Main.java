/*
 * Loads the party text through PartyText.init, then registers the party listeners and the
 * executors for /party and /p. A failing text load only prints a stack trace, and registration
 * still goes on.
 */
package de.alvonex.lightparties;

import java.io.IOException;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Static handle to the plugin, assigned when onEnable runs.
     */
    public static Plugin main;
    public void onEnable(){
        this.main = this;
        //Init Translations etc.
        try {
            PartyText.init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getServer().getPluginManager().registerEvents(new PartyController(), this);
        getServer().getPluginManager().registerEvents(new PartyInventoryController(), this);
        getCommand("party").setExecutor(new PartyCommand());
        getCommand("p").setExecutor(new PartyChatCommand());
    }

    public void onDisable(){

    }
}
