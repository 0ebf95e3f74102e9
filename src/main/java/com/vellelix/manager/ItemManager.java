package com.vellelix.manager;

import com.vellelix.VelleLixPlugin;
import com.vellelix.model.BodyPartType;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Builds and identifies the physical "body part" items.
 * A body part is an item with a PDC tag holding its part type id.
 */
public class ItemManager {
    private final VelleLixPlugin plugin;
    private final NamespacedKey partKey;

    public ItemManager(VelleLixPlugin plugin) {
        this.plugin = plugin;
        // Existing items are matched by this key. Renaming "body_part" makes them unrecognized.
        this.partKey = new NamespacedKey(plugin, "body_part");
    }

    public NamespacedKey getPartKey() {
        return partKey;
    }

    private Material materialFor(BodyPartType type) {
        // Must cover every BodyPartType. A new constant needs a case here and in colorFor.
        return switch (type) {
            case LEG -> Material.RABBIT_FOOT;
            case ARM -> Material.BONE;
            case CHEST -> Material.LEATHER_CHESTPLATE;
        };
    }

    private NamedTextColor colorFor(BodyPartType type) {
        return switch (type) {
            case LEG -> NamedTextColor.AQUA;
            case ARM -> NamedTextColor.RED;
            case CHEST -> NamedTextColor.GOLD;
        };
    }

    /** Create a body part item of the given type with the given quantity (at least 1). */
    public ItemStack createPart(BodyPartType type, int amount) {
        // Zero or negative amounts become 1. No upper cap is applied here.
        ItemStack item = new ItemStack(materialFor(type), Math.max(1, amount));
        ItemMeta meta = item.getItemMeta();
        // With no meta the item gets no tag, so getPartType returns null for it.
        if (meta != null) {
            meta.displayName(Component.text(type.getSingular() + " Part")
                    .color(colorFor(type))
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("A harvested body part.").color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Right-click to attach (+1 " + type.getSingular() + ").")
                            .color(NamedTextColor.DARK_GRAY)
                            .decoration(TextDecoration.ITALIC, false)
            ));
            // The stored id is parsed back with fromInput, so every getId value must be accepted
            // there.
            meta.getPersistentDataContainer().set(partKey, PersistentDataType.STRING, type.getId());
            item.setItemMeta(meta);
        }
        return item;
    }

    /** Returns the body part type tagged on this item, or null if it is not a body part. */
    public BodyPartType getPartType(ItemStack item) {
        // Null items and items without meta are never parts.
        if (item == null || !item.hasItemMeta()) return null;
        String id = item.getItemMeta().getPersistentDataContainer().get(partKey, PersistentDataType.STRING);
        return id == null ? null : BodyPartType.fromInput(id);
    }
}
