/* Stand-in for Bukkit's Server and for a Minecraft server: see the README. */
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{
	final Logger logger = Logger.getAnonymousLogger();
	final PluginManager pluginManager = new PluginManager();

	public Logger getLogger(){
		return logger;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public JavaPlugin load() throws Exception{
		Properties yml = new Properties();
		// Reads plugin.yml as Java properties, where ':' also separates key from value, not as
		// YAML like Bukkit.
		yml.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Unlike Bukkit's Server, an interface, this stub replays stdin lines such as "Alex chat hi"
	 * as events, then disables the plugin.
	 */
	public static void main(String[] args) throws Exception{
		Server server = new Server();
		JavaPlugin plugin = server.load();
		for(Scanner in = new Scanner(System.in); in.hasNextLine();){
			String line = in.nextLine();
			try{
				server.pluginManager.callEvent(event(line.trim()));
			}catch(Exception e){
				server.logger.warning("Skipped '"+line+"': "+e);
			}
		}
		plugin.onDisable();
	}

	static Object event(String line){
		String[] words = line.split(" ", 3), args = words.length > 2 ? words[2].split(" ") : new String[0];
		Player player = () -> words[0];
		return switch(words[1]){
			case "login" -> new AsyncPlayerPreLoginEvent(words[0], AsyncPlayerPreLoginEvent.Result.valueOf(args.length > 0 ? args[0] : "ALLOWED"));
			case "chat" -> new AsyncPlayerChatEvent(player, words[2]);
			case "command" -> new PlayerCommandPreprocessEvent(player, words[2], false);
			case "empty" -> new PlayerBucketEmptyEvent(player, Material.valueOf(args[0]), block(args, 1), false);
			case "fill" -> new PlayerBucketFillEvent(player, Material.valueOf(args[0]), block(args, 1), false);
			case "interact" -> new PlayerInteractEvent(player, args[0].equals("AIR") ? null : block(args, 0), args.length > 4 ? new ItemStack(Material.valueOf(args[4])) : null, false);
			case "kick" -> new PlayerKickEvent(player, words[2]);
			default -> throw new IllegalArgumentException("unknown action "+words[1]);
		};
	}

	static Block block(String[] args, int at){
		return new Block(Material.valueOf(args[at]), new Location(Double.parseDouble(args[at+1]), Double.parseDouble(args[at+2]), Double.parseDouble(args[at+3])));
	}
}
