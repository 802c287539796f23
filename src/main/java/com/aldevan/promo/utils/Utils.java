/*
 * Sends a message after turning each %n into a line break and translating &-prefixed colour codes.
 */
package com.aldevan.promo.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Utils {
    public static void sendMessage(String msg, CommandSender sender) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg.replace("%n", "\n")));
    }
}
