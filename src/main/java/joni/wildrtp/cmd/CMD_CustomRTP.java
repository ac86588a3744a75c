/*
 * Teleports a named online player to a random spot in a named world, inside a ring whose inner and
 * outer radius are the third and fourth arguments. Each failure ends in a single chat message.
 * Later words switch teleport options on, and a whole number in fifth place is a delay in seconds
 * passed to the teleport service.
 */
package joni.wildrtp.cmd;

import java.util.List;

import joni.wildrtp.WildRTP;
import joni.wildrtp.cmd.services.*;
import joni.wildrtp.utils.config.*;
import joni.wildrtp.utils.location.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;

public class CMD_CustomRTP implements CommandExecutor, TabCompleter {
    private final ConfigManager configManager;
    private final TeleportService teleportService;

    public CMD_CustomRTP(WildRTP plugin, ConfigManager configManager, TeleportService teleportService) {
        this.configManager = configManager;
        this.teleportService = teleportService;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Both radii must be digits only, so '5 x' or a negative radius is a usage error; the
        // length check also guards the reads of args[0] and args[1] below.
        boolean valid = args.length > 3 && (args[2] + " " + args[3]).matches("\\d+ \\d+");
        var target = valid ? Bukkit.getPlayer(args[0]) : null;
        var world = valid ? Bukkit.getWorld(args[1]) : null;
        if (!sender.hasPermission("wildrtp.customrtp") || target == null || world == null) {
            // Permission is reported first, then chat.not-found when the arguments are well
            // formed, else the usage line; 'Alex world 5 9' with no Alex online gives
            // chat.not-found.
            String key = !sender.hasPermission("wildrtp.customrtp") ? "chat.no-permission" : valid ? "chat.not-found" : "chat.customrtp-usage";
            sender.sendMessage(Lang.get(configManager.getLang(), key));
            return true;
        }
        var options = List.of(args).subList(4, args.length);
        var tpOptions = new TpOptions.Builder().useFeedback(options.contains("feedback")).useCooldown(options.contains("cooldown"))
                .useMovetimer(options.contains("movetimer")).setSpawnpoint(options.contains("spawnpoint")).build();
        // For 'Steve world 50 100 1 feedback' the delay is 1; the '1' also sits in the option list
        // but matches no option name.
        int delaySec = args.length > 4 && args[4].matches("\\d+") ? Integer.parseInt(args[4]) : 0;
        var profile = new RtpProfile(world, Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        teleportService.teleportCustom(target, new SafeLocationRequest(configManager.getConfig()), profile, tpOptions, delaySec);
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length == 1 ? Bukkit.getOnlinePlayers().stream().map(p -> p.getName()).toList()
                : args.length == 2 ? Bukkit.getWorlds().stream().map(w -> w.getName()).toList()
                : args.length > 4 ? List.of("feedback", "cooldown", "movetimer", "spawnpoint") : List.of();
    }
}
