// Example host: the plug-in in world "world" (water at x < 0); each argument is a command of Steve's.
package example;

import java.io.File;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.Player;

public class Main {
    public static void main(String[] args) throws Exception {
        Player steve = start(new File("plugins"));
        for (String commandLine : args) {
            Bukkit.getServer().dispatchCommand(steve, commandLine);
            for (int tick = 0; tick < 100; tick++, Thread.sleep(50)) Bukkit.getServer().tick();
            System.out.println("/" + commandLine + " " + steve.messages + " " + steve.getLocation());
            steve.messages.clear();
        }
        Bukkit.getServer().getPlugin().setEnabled(false);
    }

    // Starts the server with the plug-in; Steve joins at the spawn.
    public static Player start(File plugins) throws Exception {
        World world = new World("world", 64, (x, z) -> x < 0 ? Material.WATER : Material.GRASS_BLOCK);
        new Server(world).loadPlugin(plugins);
        Player steve = new Player("Steve", world.getSpawnLocation());
        steve.permissions.addAll(List.of("wildrtp.wild", "wildrtp.customrtp", "wildrtp.reload"));
        Bukkit.getServer().join(steve);
        return steve;
    }
}
