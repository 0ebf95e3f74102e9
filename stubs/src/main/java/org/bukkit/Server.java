// Paper server stand-in: enables a plug-in jar, then runs player actions from standard input.
package org.bukkit;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Server {
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = Path.of(args[0]).toUri().toURL();
        System.out.println(JavaPlugin.load(server, new URLClassLoader(new URL[]{jar}, Server.class.getClassLoader()))
                .getName() + " enabled");
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try {
                System.out.println(server.run(in.nextLine()));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Keeps every recipe in order, duplicates included, and returns nothing; Bukkit's addRecipe
     * returns a boolean.
     */
    public void addRecipe(ShapedRecipe recipe) { recipes.add(recipe); }
    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Exact, case-sensitive name lookup; Bukkit's getPlayer(String) also matches a
     * case-insensitive name prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }

    /** Runs one player action and says what came of it. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            pluginManager.callEvent(new PlayerJoinEvent(players.computeIfAbsent(words[1], Player::new)));
            return words[1] + " joined";
        }
        Player player = player(words[1]);
        PlayerInventory inventory = player.getInventory();
        switch (words[0]) {
            case "craft":
                Material[] grid = Arrays.stream(words, 2, 11)
                        .map(word -> word.equals("-") ? null : Material.valueOf(word)).toArray(Material[]::new);
                ItemStack result = recipes.stream().filter(recipe -> recipe.matches(grid)).findFirst()
                        .map(ShapedRecipe::getResult).orElse(null);
                if (result == null) return "no recipe matches";
                inventory.addItem(result);
                return words[1] + " crafted " + describe(result);
            case "hold":
                inventory.setHeldItemSlot(Integer.parseInt(words[2]));
                return words[1] + " holds " + describe(inventory.getItemInMainHand());
            case "click":
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                        inventory.getItemInMainHand()));
                return words[1] + " clicked";
            case "hit":
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, player(words[2]));
                pluginManager.callEvent(hit);
                return "hit " + (hit.isCancelled() ? "cancelled" : "landed");
            case "show":
                String out = words[1];
                for (int i = 0; i < 36; i++) {
                    if (inventory.getItem(i) != null) out += "\n  slot " + i + ": " + describe(inventory.getItem(i));
                }
                for (PotionEffect effect : player.getActivePotionEffects()) {
                    out += "\n  effect " + effect.getType() + " " + effect.getAmplifier();
                }
                return out + "\n  max health " + player.getAttribute(Attribute.MAX_HEALTH).getValue()
                        + ", health " + player.getHealth();
            default:
                return "unknown action " + words[0];
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), "no player " + name);
    }

    private static String describe(ItemStack item) {
        if (item == null) return "nothing";
        ItemMeta meta = item.getItemMeta();
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        String text = item.getType() + " x" + item.getAmount() + " \"" + plain.serialize(meta.displayName()) + "\"";
        for (Component line : meta.lore()) text += " | " + plain.serialize(line);
        return text;
    }
}
