// Stand-in for the Minecraft server, not Bukkit API: runs the plugin of plugin.yml and the input of bukkit-api.md.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	public static Map<String, Player> players = new LinkedHashMap<>();
	public static Map<String, PluginCommand> commands = new HashMap<>();
	public static List<Listener> listeners = new ArrayList<>();
	public static File dataFolder;
	public static JavaPlugin plugin;
	static CommandSender console = new CommandSender()
	{
		public void sendMessage(String message) { print("console", message); }
		public boolean hasPermission(String name) { return true; }
	};

	public static void main(String[] args) throws Exception
	{
		start(new File("."));
		for(Scanner in = new Scanner(System.in); in.hasNextLine();)
		{
			try { line(in.nextLine()); } catch(Exception e) { e.printStackTrace(); }
		}
		plugin.onDisable();
	}

	public static void start(File dir) throws Exception
	{
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(dir, "plugins/" + yml.get("name"));
		commands.clear();
		listeners.clear();
		Map<String, Map<String, List<String>>> cmds = (Map) yml.get("commands");
		for(String name : cmds.keySet())
		{
			PluginCommand c = new PluginCommand(name);
			commands.put(name, c);
			for(String alias : cmds.get(name).getOrDefault("aliases", List.of())) commands.put(alias, c);
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void line(String line) throws Exception
	{
		String[] w = line.trim().split("\\s+");
		Player p = players.get(w[w.length > 1 ? 1 : 0].toLowerCase());
		switch(w[0])
		{
			case "tp" -> players.computeIfAbsent(w[1].toLowerCase(), k -> new Player(w[1])).teleport(new Location(Bukkit.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			case "op" -> p.setOp(true);
			case "give" ->
			{
				ItemStack[] items = p.getInventory().getContents();
				items[Arrays.asList(items).indexOf(null)] = new ItemStack(w[2], Integer.parseInt(w[3]));
				p.getInventory().setContents(items);
			}
			case "look" -> System.out.println("[look] " + p.getName() + " at " + p.getLocation() + " holds "
				+ String.join(", ", Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).map(String::valueOf).toList()));
			case "kill" ->
			{
				// Respawn follows the death at once here; on a real server it waits until the dead
				// player respawns.
				call(new PlayerDeathEvent(p));
				PlayerRespawnEvent e = new PlayerRespawnEvent(p, new Location(p.getLocation().getWorld(), 0, 64, 0));
				call(e);
				p.teleport(e.getRespawnLocation());
			}
			default ->
			{
				CommandSender s = w[0].equals("console") ? console : players.get(w[0].toLowerCase());
				PluginCommand c = w.length > 1 ? commands.get(w[1].substring(1).toLowerCase()) : null;
				if(s != null && c != null) c.getExecutor().onCommand(s, c, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
				else if(!line.isBlank()) System.out.println("Unknown player or command: " + line);
			}
		}
	}

	static void call(Object event) throws Exception
	{
		for(Listener l : listeners)
		{
			for(Method m : l.getClass().getMethods())
			{
				// Handlers run in registration order, matched on their first parameter; Bukkit's
				// dispatch also orders them by priority and can skip cancelled events.
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
			}
		}
	}

	public static void print(String name, String message)
	{
		System.out.println("[" + name + "] " + message.replaceAll("\u00A7[0-9a-fk-or]", ""));
	}
}
