/*
 * Handles the promo command. Help and reload work for any sender, and reload needs a permission.
 * For a player, the argument is matched case-insensitively against the keys under CODES. On a
 * match, the player's use count under USERS.<name>.<code> is checked against USE_LIMIT. If there
 * are uses left, the player gets the success text, the code's console commands run, and the count
 * goes up by one and is saved to disk. The listener reads these same lowercased USERS paths.
 */
package com.aldevan.promo.commands;

import com.aldevan.promo.UnionPromo;
import com.aldevan.promo.utils.Utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PromoCommand implements CommandExecutor {

    UnionPromo plugin;

    public PromoCommand(UnionPromo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // With no argument, only the MIN_ARGS message is sent; returning true stops Bukkit from
        // also printing usage text.
        if (args.length < 1) {
            Utils.sendMessage(plugin.getConfig().getString("MESSAGES.MIN_ARGS"), sender);
            return true;
        }
        if (args[0].toLowerCase().equals("help")) {
            Utils.sendMessage(plugin.getConfig().getString("MESSAGES.HELP"), sender);
            return true;
        }

        if (args[0].toLowerCase().equals("rel") || args[0].toLowerCase().equals("reload")) {
            if (sender.hasPermission("netpromo.reload")) {
                // Re-reads config.yml from disk. Usage counts are saved after each redemption, so
                // reloading does not lose them.
                plugin.reloadConfig();
                Utils.sendMessage(plugin.getConfig().getString("MESSAGES.RELOADCONFIG"), sender);
                return true;
            } else {
                Utils.sendMessage(plugin.getConfig().getString("MESSAGES.NO_PERMS"), sender);
                return true;
            }
        }

        // Use counts are keyed by player name, so non-player senders stop here.
        if (!(sender instanceof Player)) {
            sender.sendMessage("Только игрокам доступно!!");
            return true;
        }

        for (String code : plugin.getConfig().getConfigurationSection("CODES").getKeys(false)) {
            // The key keeps its original case for CODES paths and is lowercased only for this
            // comparison and for USERS paths.
            if (code.toLowerCase().equals(args[0].toLowerCase())) {
                // A missing USERS entry reads as 0, and so does a missing USE_LIMIT. A code
                // without USE_LIMIT is therefore refused even on first use, because 0 >= 0.
                if (plugin.getConfig().getInt("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase())
                        >= plugin.getConfig().getInt("CODES." + code + ".USE_LIMIT")) {

                    Utils.sendMessage(plugin.getConfig().getString("MESSAGES.USE_FINISH"), sender);
                    return true;
                }

                // %uses shows the count after this redemption: with 2 stored uses and USE_LIMIT 5,
                // the player sees 3 and 5.
                Utils.sendMessage(plugin.getConfig().getString("CODES." + code + ".SUCCESSFUL_USE")
                        .replace("%uses", Integer.toString(plugin.getConfig().getInt("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase()) + 1))
                        .replace("%code-limit", Integer.toString(plugin.getConfig().getInt("CODES." + code + ".USE_LIMIT"))), sender);

                List<String> commands = plugin.getConfig().getStringList("CODES." + code + ".COMMANDS");
                for (String command : commands) {
                    // One list entry may hold several commands separated by "; ". Each one runs as
                    // the console, with %player replaced by the sender's name.
                    String[] parts = command.split("; ");
                    for (String part : parts) {
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), part.replace("%player", sender.getName()));
                    }
                }

                // A missing entry becomes 1. Otherwise the stored count grows by one.
                if (plugin.getConfig().getString("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase()) == null) {
                    plugin.getConfig().set("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase(), 1);
                    plugin.saveConfig();
                } else {
                    plugin.getConfig().set("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase(),
                            plugin.getConfig().getInt("USERS." + sender.getName().toLowerCase() + "." + code.toLowerCase()) + 1);
                    plugin.saveConfig();
                }

                return true;
            }
        }

        // Reached only when no CODES key matched; returning false also makes Bukkit send the
        // command's usage text.
        Utils.sendMessage(plugin.getConfig().getString("MESSAGES.WRONG_CODE"), sender);

        return false;
    }
}
