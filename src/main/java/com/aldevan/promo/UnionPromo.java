/*
 * Entry point for the plugin: on enable it writes the bundled default config if none exists, then
 * registers the promo command executor and the join listener and logs to the console; on disable
 * it only logs.
 */
package com.aldevan.promo;

import com.aldevan.promo.commands.PromoCommand;
import com.aldevan.promo.listeners.PromoListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class UnionPromo extends JavaPlugin {

    @Override
    public void onEnable() {
        // Both handlers read this one config when they run, and the command also writes player
        // usage counts into it.
        saveDefaultConfig();
        getCommand("promo").setExecutor(new PromoCommand(this));
        Bukkit.getPluginManager().registerEvents(new PromoListener(this), this);
        getServer().getConsoleSender().sendMessage("§a[PromoCodes] Плагин включен!");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage("§c[PromoCodes] Плагин выключен!");
    }
}
