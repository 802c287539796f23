// Stand-in for Bukkit: its static methods act on the running Server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    static Server server;

    /**
     * Returns the Server itself, where Bukkit returns a PluginManager.
     */
    public static Server getPluginManager() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static void dispatchCommand(CommandSender sender, String commandLine) {
        server.dispatchCommand(sender, commandLine);
    }
}
