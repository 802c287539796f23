/*
 * On each join, goes through the CODES keys and sends WELCOME_USE_CODE for each code whose stored
 * use count for this player is still below USE_LIMIT, reading the counts the promo command writes.
 */
package com.aldevan.promo.listeners;

import com.aldevan.promo.UnionPromo;
import com.aldevan.promo.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PromoListener implements Listener {
    UnionPromo plugin;

    public PromoListener(UnionPromo plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        for (String code : plugin.getConfig().getConfigurationSection("CODES").getKeys(false)) {
            if (plugin.getConfig().getInt("USERS." + e.getPlayer().getName().toLowerCase() + "." + code.toLowerCase())
                    < plugin.getConfig().getInt("CODES." + code + ".USE_LIMIT")) {

                Utils.sendMessage(plugin.getConfig().getString("CODES." + code + ".WELCOME_USE_CODE"), e.getPlayer());
                // If NOTIFICATIONS_BY_QUEUE is true, the handler stops after the first eligible
                // code, so there is one reminder per join.
                if (plugin.getConfig().getBoolean("SETTINGS.NOTIFICATIONS_BY_QUEUE")) return;
            }
        }
    }
}
