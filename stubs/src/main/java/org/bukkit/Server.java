// Stand-in for a Minecraft server: runs the plug-in of plugin.yml in the plugins folder given (else ./plugins).
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final CommandSender console = new CommandSender("CONSOLE");
    final Map<String, Command> commands = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        var description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        description.getConfigurationSection("commands").getKeys(false).forEach(name -> server.commands.put(name, new Command()));
        var plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", description.getString("name")));
        plugin.onEnable();
        var typed = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = typed.readLine()) != null; ) {
            String[] said = line.split(": /", 2);
            if (line.startsWith("join ")) {
                for (Listener listener : server.listeners) {
                    for (var method : listener.getClass().getMethods()) {
                        // Every @EventHandler method gets the event whatever its parameter type,
                        // unlike Bukkit, which matches types.
                        if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerJoinEvent(new Player(line.substring(5))));
                    }
                }
            } else {
                server.dispatchCommand(said.length > 1 ? new Player(said[0]) : server.console, said[said.length - 1]);
            }
        }
        plugin.onDisable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored, unlike in Bukkit's PluginManager.
        listeners.add(listener);
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0]);
        // An unknown command is printed here, whereas Bukkit's dispatchCommand returns false.
        if (command == null) System.out.println(sender.getName() + ": /" + commandLine);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
