/*
 * Sends chat feedback for random teleports from lang keys: a searching notice, the arrival with
 * block coordinates filled in, and each move-timer second.
 */
package joni.wildrtp.cmd.services;

import dev.dejvokep.boostedyaml.YamlDocument;
import joni.wildrtp.utils.config.Lang;
import joni.wildrtp.utils.location.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FeedbackService {
    public FeedbackService(JavaPlugin plugin) {}

    public void sendStartFeedback(SafeLocationRequest request, Player p, YamlDocument lang) {
        p.sendMessage(Lang.get(lang, "chat.searching"));
    }

    public void sendEndFeedback(SafeLocationRequest request, Player p, YamlDocument lang, SafeLocation safe) {
        var location = safe.location();
        // Block coordinates are floored, so x = -30.5 shows as -31.
        p.sendMessage(Lang.get(lang, "chat.teleported").replace("%x%", "" + location.getBlockX())
                .replace("%y%", "" + location.getBlockY()).replace("%z%", "" + location.getBlockZ()));
    }

    public void sendMoveTimer(Player p, YamlDocument lang, int seconds) {
        // %time% receives the count exactly as passed in; the move timer passes N down to 1.
        p.sendMessage(Lang.get(lang, "chat.movetimer").replace("%time%", "" + seconds));
    }
}
