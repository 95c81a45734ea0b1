// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.command;

/** A command that plugin.yml declares; typing it reaches the executor. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
