package com.vellelix.manager;

import com.vellelix.VelleLixPlugin;
import com.vellelix.model.BodyPartType;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Handles the custom "Knife" item (an Iron Sword) plus the steal-knives.
 *
 * Steal-knives come in three kinds, each tagged with a body part type:
 *   - Leg
 *   - Arm
 *   - Chest
 *
 * Plain knives carry no steal tag.
 */
public class KnifeManager {
    /** Cooldown between knife hits, in seconds. */
    public static final int HIT_COOLDOWN_SECONDS = 4;

    private final NamespacedKey knifeKey;
    private final NamespacedKey stealKey; // holds BodyPartType id for steal-knives

    public KnifeManager(VelleLixPlugin plugin) {
        // Renaming either key makes existing knives unrecognized by isKnife or getStealType.
        this.knifeKey = new NamespacedKey(plugin, "knife");
        this.stealKey = new NamespacedKey(plugin, "knife_steal");
    }

    public NamespacedKey getKnifeKey() {
        return knifeKey;
    }

    /** A plain Knife — just a named Iron Sword, no steal tag. */
    public ItemStack createKnife() {
        return createKnife(null);
    }

    /** A steal-knife for the given body part, or a plain knife if {@code stealType} is null. */
    public ItemStack createKnife(BodyPartType stealType) {
        ItemStack item = new ItemStack(Material.IRON_SWORD);
        ItemMeta meta = item.getItemMeta();
        // Without meta this returns an untagged iron sword, which isKnife rejects.
        if (meta == null) return item;

        meta.displayName(Component.text("Knife").color(NamedTextColor.WHITE)
                .decoration(TextDecoration.ITALIC, false));

        List<Component> lore = new ArrayList<>();
        lore.add(Component.text("A deadly PvP blade.").color(NamedTextColor.GRAY)
                .decoration(TextDecoration.ITALIC, false));
        // Matches HIT_COOLDOWN_SECONDS by hand, so change both together.
        lore.add(Component.text("4s cooldown between hits.").color(NamedTextColor.DARK_GRAY)
                .decoration(TextDecoration.ITALIC, false));
        if (stealType != null) {
            lore.add(Component.text(stealType.getSingular() + " Steal")
                    .color(NamedTextColor.LIGHT_PURPLE)
                    .decoration(TextDecoration.ITALIC, false));
            // Give it a subtle visual distinction: enchant glint.
            meta.addEnchant(Enchantment.UNBREAKING, 1, true);
            // Unbreaking is a real enchant, so the knife also loses durability more slowly. This
            // flag only hides its line, and the glint stays.
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        meta.lore(lore);

        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        // isKnife accepts only the value 1 under this key.
        pdc.set(knifeKey, PersistentDataType.BYTE, (byte) 1);
        if (stealType != null) {
            // Plain knives lack this tag, which is how getStealType returns null for them.
            pdc.set(stealKey, PersistentDataType.STRING, stealType.getId());
        }

        item.setItemMeta(meta);
        return item;
    }

    /** True if this item is one of our custom knives (plain or steal). */
    public boolean isKnife(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        Byte tag = item.getItemMeta().getPersistentDataContainer().get(knifeKey, PersistentDataType.BYTE);
        return tag != null && tag == 1;
    }

    /**
     * The body-part type a steal-knife steals, or {@code null} for a plain knife
     * (or for a non-knife item).
     */
    public BodyPartType getStealType(ItemStack item) {
        // The steal tag counts only on items that also carry the knife tag.
        if (!isKnife(item)) return null;
        String id = item.getItemMeta().getPersistentDataContainer().get(stealKey, PersistentDataType.STRING);
        return id == null ? null : BodyPartType.fromInput(id);
    }
}
