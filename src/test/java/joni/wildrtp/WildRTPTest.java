/*
 * Drives the plug-in through the example host: each test starts a fresh server in a temporary
 * plugins folder with Steve online, dispatches commands, advances ticks and compares chat text.
 */
package joni.wildrtp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import joni.wildrtp.utils.Debug;

import example.Main;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WildRTPTest {
    @TempDir
    Path plugins;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        steve = Main.start(plugins.toFile());
    }

    // The sender's chat after the command, without the prefix.
    String run(CommandSender sender, String commandLine, int ticks) {
        sender.messages.clear();
        Bukkit.getServer().dispatchCommand(sender, commandLine);
        for (int tick = 0; tick < ticks; tick++) Bukkit.getServer().tick();
        return String.join("|", sender.messages).replace("[§2WildRTP§f] §6", "");
    }

    boolean inRing(int min, int max) {
        double distance = Math.hypot(steve.getLocation().getBlockX(), steve.getLocation().getBlockZ());
        return distance >= min && distance <= max;
    }

    @Test
    void wildTeleportsOntoSafeGroundThenCoolsDown() {
        // A minimum radius of 9 above a maximum of 5 rejects every pick, so the search reports
        // that no spot was found.
        assertEquals("Searching...|§cNo safe spot found.", run(steve, "customrtp Steve world 9 5 feedback cooldown", 2));
        // The host's ground is at y 64, so the arrival message ends with x, 65, z.
        assertTrue(run(steve, "wild", 2).endsWith(steve.getLocation().getBlockX() + " 65 " + steve.getLocation().getBlockZ()));
        // The host puts water at x below 0, so a successful teleport lands at positive x.
        assertTrue(steve.getLocation().getX() > 0 && inRing(100, 1000));
        assertEquals("§cWait 60 s.", run(steve, "wild", 2));
    }

    @Test
    void refusesTheConsoleStrangersAndBadArguments() {
        assertTrue(run(steve, "customrtp Steve world 5 x", 0).startsWith("§c/customrtp"));
        assertEquals("§cPlayer or world not found.", run(steve, "customrtp Alex world 5 9", 0));
        assertEquals("§cNo permission.", run(new Player("Alex", null), "wild", 0));
        assertEquals("§cPlayers only.", run(new CommandSender("CONSOLE"), "wild", 0));
    }

    @Test
    void reloadReadsTheEditedFilesAndDebugLogsOnlyWhenOn() throws Exception {
        var logged = new ArrayList<String>();
        var logger = Logger.getLogger("test");
        // Returning false records each message and stops it from being published.
        logger.setFilter(record -> !logged.add(record.getMessage()));
        Debug.log(logger, "off");
        // Flat YAML files replace the defaults; reload must pick up both of them for the message
        // below.
        Files.writeString(plugins.resolve("WildRTP/config.yml"), "prefix: '&a> '\ndebug: true");
        Files.writeString(plugins.resolve("WildRTP/lang.yml"), "chat:\n  reloaded: Done");
        assertEquals("§a> Done", run(steve, "wild reload", 0));
        Debug.log(logger, "on");
        assertEquals(List.of("[DEBUG] on"), logged);
    }

    @Test
    void customRtpWaitsForTheMoveTimerAndAMoveCancelsIt() throws Exception {
        var spawn = steve.getLocation();
        // Everything except the digits 1 to 3 and the separators is stripped, leaving only the
        // countdown.
        assertEquals("3|2|1", run(steve, "customrtp Steve world 50 100 movetimer", 60).replaceAll("[^|123]", ""));
        assertEquals(spawn, steve.getLocation());
        // Three more ticks let the pending teleport complete before the ring check.
        run(steve, "wild reload", 3);
        assertTrue(inRing(50, 100));
        run(steve, "customrtp Steve world 50 100 movetimer", 1);
        // Moving Steve to another block after the first count makes the timer's next run cancel.
        steve.teleport(spawn);
        assertTrue(run(steve, "wild reload", 20).endsWith("cancelled."));
        run(steve, "customrtp Steve world 50 100 1 feedback", 0);
        // Wall-clock time alone runs nothing: delayed work only happens when the host ticks.
        Thread.sleep(1500);
        assertTrue(steve.messages.isEmpty());
        Bukkit.getServer().tick();
        assertFalse(steve.messages.isEmpty());
    }
}
