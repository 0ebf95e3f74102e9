// Paper API stand-in.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private double health = 20;

    public Player(String name) { this.name = name; }
    public UUID getUniqueId() { return uuid; }
    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }

    /**
     * Every attribute gets the one max-health instance, unlike Paper.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public double getHealth() { return health; }
    /**
     * There is no range check here; Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public void sendMessage(Component message) {
        System.out.println(name + " <- " + PlainTextComponentSerializer.plainText().serialize(message));
    }
}
