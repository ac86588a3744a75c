/*
 * Entry point of the plugin: on enable it reads its version, checks for Paper by loading a class
 * that only Paper ships, loads the config through ConfigManager and copies its settings into
 * fields, then builds the shared services, commands, listeners, optional update checker and
 * metrics, and finally the protection hooks. The order in onEnable matters: init must run before
 * initCommands because both commands receive the TeleportService it creates, and initHooks runs
 * last and reuses the MoveTimerManager. Other classes reach the settings and services through
 * getInstance. On disable it cancels the cleanup timer and shuts down the move timer and teleport
 * services.
 */
package joni.wildrtp;

import joni.wildrtp.cmd.CMD_CustomRTP;
import joni.wildrtp.cmd.CMD_Wild;
import joni.wildrtp.cmd.services.CooldownManager;
import joni.wildrtp.cmd.services.FeedbackService;
import joni.wildrtp.cmd.services.MoveTimerManager;
import joni.wildrtp.cmd.services.TeleportService;
import dev.dejvokep.boostedyaml.YamlDocument;
import org.bstats.bukkit.Metrics;
import joni.wildrtp.listener.OnDeath;
import joni.wildrtp.listener.OnJoin;
import joni.wildrtp.utils.ColorTranslator;
import joni.wildrtp.utils.Debug;
import joni.wildrtp.utils.Placeholder;
import joni.wildrtp.utils.UpdateChecker;
import joni.wildrtp.utils.config.ConfigManager;
import joni.wildrtp.utils.hooks.GriefDefenderHook;
import joni.wildrtp.utils.hooks.ProtectionStonesHook;
import joni.wildrtp.utils.hooks.ResidenceHook;
import joni.wildrtp.utils.hooks.TownyHook;
import joni.wildrtp.utils.hooks.WorldGuardHook;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class WildRTP extends JavaPlugin {

    public static final int INTERNAL_API_VERSION = 2;

    private String version;
    /**
     * Default prefix with '&' color codes translated; it is replaced as soon as reloadValues reads
     * the config in onEnable.
     */
    private String prefix = ChatColor.translateAlternateColorCodes('&', "[&2WildRTP&f] &6");
    /**
     * These flags hold defaults only until reloadValues overwrites them from the config.
     */
    private boolean isDebug = false;
    private boolean isPaper = false;
    private boolean forceCloseInventories = true;
    private boolean preventSpam = true;

    private WorldGuardHook worldGuardHook;
    private ProtectionStonesHook protectionStonesHook;
    private TownyHook townyHook;
    private ResidenceHook residenceHook;
    private GriefDefenderHook griefDefenderHook;

    private UpdateChecker updateChecker;
    private CooldownManager cooldownManager;
    private MoveTimerManager moveTimerManager;
    private TeleportService teleportService;

    private BukkitTask cooldownCleanUpTask;

    public static String getAuthor() {
        return "Sam Miller";
    }

    /**
     * Returns the instance the server created for this class, so every caller shares the same
     * fields and services instead of making a new object.
     */
    public static WildRTP getInstance() {
        return getPlugin(WildRTP.class);
    }

    public String getVersion() {
        return this.version;
    }

    public String getPrefix() {
        return this.prefix;
    }

    /**
     * The primitive field is autoboxed into the Boolean wrapper on return.
     */
    public Boolean getIsDebug() {
        return this.isDebug;
    }

    public boolean isPaper() {
        return this.isPaper;
    }

    public boolean isForceCloseInventories() {
        return this.forceCloseInventories;
    }

    public boolean isPreventSpam() {
        return this.preventSpam;
    }

    /**
     * Stays null when check-updates is false, because checkUpdate returns before creating it.
     */
    public UpdateChecker getUpdateChecker() {
        return this.updateChecker;
    }

    public CooldownManager getCooldownManager() {
        return this.cooldownManager;
    }

    /**
     * The hook getters return null until initHooks runs, which is the last step of onEnable.
     */
    public WorldGuardHook getWorldGuardHook() {
        return this.worldGuardHook;
    }

    public ProtectionStonesHook getProtectionStonesHook() {
        return this.protectionStonesHook;
    }

    public TownyHook getTownyHook() {
        return this.townyHook;
    }

    public ResidenceHook getResidenceHook() {
        return this.residenceHook;
    }

    public GriefDefenderHook getGriefDefenderHook() { return this.griefDefenderHook; }

    /**
     * Only prevent-spam is read with an explicit fallback of true; the other keys are read without
     * one.
     */
    public void reloadValues(YamlDocument config) {
        prefix = ColorTranslator.translateColor(config.getString("prefix"));
        isDebug = config.getBoolean("debug");
        forceCloseInventories = config.getBoolean("force-close-inventories");
        preventSpam = config.getBoolean("prevent-spam", true);
    }

    @Override
    public void onEnable() {
        // Read from the plugin's description file, then logged by displayInformation and passed to
        // the update checker.
        version = getDescription().getVersion();

        // Loading a Paper-only class is the detection: if it is absent, isPaper stays false and
        // TeleportService uses the blocking teleport instead of teleportAsync.
        try {
            Class.forName("com.destroystokyo.paper.ParticleBuilder");
            this.isPaper = true;
        } catch (ClassNotFoundException ignored) {}

        ConfigManager configManager = new ConfigManager(this);
        YamlDocument config = configManager.getConfig();
        // Applied before the services are built, so they see config values rather than the field
        // defaults.
        reloadValues(config);
        Debug.log(getLogger(), "Debug mode enabled");

        displayInformation();
        // Must come before initCommands, which passes the teleportService created here to both
        // commands.
        init(configManager);
        initCommands(configManager);
        initEvents(configManager);
        checkUpdate(config);
        setMetrics(config);
        initHooks(configManager);
    }

    private void displayInformation() {
        if (!isPaper()) {
            getLogger().info("I strongly recommend paper for better performance!");
        } else {
            Debug.log(getLogger(), "Paper detected");
        }

        getLogger().info("WildRTP by " + getAuthor() + " running version: " + version);
    }

    private void initCommands(ConfigManager configManager) {
        // Both commands share the one TeleportService, so its set of searching players spans wild
        // and customrtp requests.
        CMD_Wild cmd_wild = new CMD_Wild(this, configManager, teleportService);
        getCommand("wild").setExecutor(cmd_wild);
        getCommand("wild").setTabCompleter(cmd_wild);
        CMD_CustomRTP cmd_customrtp = new CMD_CustomRTP(this, configManager, teleportService);
        getCommand("customrtp").setExecutor(cmd_customrtp);
        getCommand("customrtp").setTabCompleter(cmd_customrtp);
    }

    private void setMetrics(YamlDocument config) {
        // Metrics are only started when the metrics key is true.
        if (!config.getBoolean("metrics")) return;
        // bStats plugin id
        int pluginId = 0;
        new Metrics(this, pluginId);
    }

    private void checkUpdate(YamlDocument config) {
        if (!config.getBoolean("check-updates")) return;
        // Created only when update checks are enabled; it gets the plugin, a name and the running
        // version.
        updateChecker = new UpdateChecker(this, "wildrtp", getVersion());
    }

    private void initEvents(ConfigManager configManager) {
        getServer().getPluginManager().registerEvents(new OnJoin(configManager, this), this);
        getServer().getPluginManager().registerEvents(new OnDeath(configManager, this), this);
    }

    /**
     * Builds the services in dependency order: feedback first, then the move timer and cooldown
     * managers that TeleportService needs.
     */
    private void init(ConfigManager configManager) {
        FeedbackService feedbackService = new FeedbackService(this);
        moveTimerManager = new MoveTimerManager(this, configManager, feedbackService);
        cooldownManager = new CooldownManager(configManager);
        teleportService = new TeleportService(this, configManager, cooldownManager, feedbackService, moveTimerManager);
        // 36000 ticks is 30 minutes at 20 ticks per second, used both as the first delay and as
        // the period. The task runs off the main thread, so cleanUp executes asynchronously.
        cooldownCleanUpTask = Bukkit.getScheduler().runTaskTimerAsynchronously(this, () -> {
            if (cooldownManager != null) {
                cooldownManager.cleanUp();
            }
        }, 36000L, 36000L);
    }

    private void initHooks(ConfigManager configManager) {
        // The placeholder expansion is registered only when PlaceholderAPI is enabled, and it
        // reads from the moveTimerManager built in init.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            Debug.log(getLogger(), "PlaceholderAPI detected, hooking into it.");
            new Placeholder(configManager, moveTimerManager).register();
        }
        // All five hooks are constructed whether or not their plugins are present; each receives
        // the logger and the config manager.
        worldGuardHook = new WorldGuardHook(getLogger(), configManager);
        protectionStonesHook = new ProtectionStonesHook(getLogger(), configManager);
        townyHook = new TownyHook(getLogger(), configManager);
        residenceHook = new ResidenceHook(getLogger(), configManager);
        griefDefenderHook = new GriefDefenderHook(getLogger(), configManager);
    }

    @Override
    public void onDisable() {
        // These fields are only assigned in init, so the null checks cover a disable that happens
        // before init ran.
        if (cooldownCleanUpTask != null) {
            cooldownCleanUpTask.cancel();
        }
        if (moveTimerManager != null) {
            moveTimerManager.shutdown();
        }
        if (teleportService != null) {
            teleportService.shutdown();
        }
    }
}
