// Stand-in for Bukkit's CommandSender; only the console has permissions.
package org.bukkit.command;

import org.bukkit.entity.Player;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // The permission name is ignored, unlike in Bukkit.
        return !(this instanceof Player);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
