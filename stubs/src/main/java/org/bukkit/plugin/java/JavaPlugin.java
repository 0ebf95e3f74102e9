// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.Properties;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;
    private String name;

    public Server getServer() { return server; }
    public String getName() { return name; }

    public void onEnable() {
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it. */
    public static JavaPlugin load(Server server, ClassLoader loader) throws Exception {
        // Parsed as Java properties, which read only flat "key: value" lines, not full YAML.
        Properties yml = new Properties();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.name = yml.getProperty("name");
        plugin.onEnable();
        return plugin;
    }
}
