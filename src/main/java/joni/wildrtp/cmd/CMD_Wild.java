/*
 * Handles /wild: a player with wildrtp.wild gets a standard random teleport, and 'reload' as the
 * first argument rereads the config and lang files and hands the new config to the plugin. Every
 * path except the teleport ends in one chat message.
 */
package joni.wildrtp.cmd;

import java.util.List;

import joni.wildrtp.WildRTP;
import joni.wildrtp.cmd.services.TeleportService;
import joni.wildrtp.utils.config.*;
import joni.wildrtp.utils.location.SafeLocationRequest;

import org.bukkit.command.*;
import org.bukkit.entity.Player;

public class CMD_Wild implements CommandExecutor, TabCompleter {
    private final WildRTP plugin;
    private final ConfigManager configManager;
    private final TeleportService teleportService;

    public CMD_Wild(WildRTP plugin, ConfigManager configManager, TeleportService teleportService) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.teleportService = teleportService;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only an exact first word 'reload' reloads; '/wild foo' is treated as a teleport.
        boolean reload = args.length > 0 && args[0].equals("reload");
        if (!reload && sender instanceof Player p && p.hasPermission("wildrtp.wild")) {
            teleportService.teleportStandard(p, new SafeLocationRequest(configManager.getConfig()));
            return true;
        }
        if (reload && sender.hasPermission("wildrtp.reload")) {
            // Reloading comes before reloadValues and before the message below, so both see the
            // new files.
            configManager.reload();
            plugin.reloadValues(configManager.getConfig());
        }
        // A console without 'reload' gets player-only, a sender lacking the permission for the
        // chosen action gets no-permission, and the only case left is a successful reload.
        String key = !reload && !(sender instanceof Player) ? "chat.player-only" : !sender.hasPermission(reload ? "wildrtp.reload" : "wildrtp.wild") ? "chat.no-permission" : "chat.reloaded";
        sender.sendMessage(Lang.get(configManager.getLang(), key));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return args.length == 1 && sender.hasPermission("wildrtp.reload") ? List.of("reload") : List.of();
    }
}
