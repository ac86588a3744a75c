// Stand-in for Bukkit's CommandSender: granted permissions, received chat.
package org.bukkit.command;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private final String name;

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Only granted names count, unlike Bukkit's permission defaults.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void sendMessage(String message) { messages.add(message); }
}
