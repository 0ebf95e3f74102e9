/*
 * Turns a player's stored leg, arm and chest counts into potion effects and a max-health attribute
 * modifier. apply first strips every effect type and the health modifier this class manages, then
 * re-adds them from the current counts, so repeated calls replace effects rather than stack them.
 * Max health comes from a single ADD_NUMBER modifier, tagged with a fixed UUID so it can be found
 * and removed later.
 */
package com.vellelix.manager;

import com.vellelix.model.BodyPartType;
import com.vellelix.model.PlayerData;

import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Applies persistent potion effects and max health based on how many body parts a player has.
 */
public class EffectManager {
    private static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("b0d75731-0000-4000-8000-000000000001");
    private static final String HEALTH_MODIFIER_NAME = "vellelix.chest.health";
    /**
     * Used as the effect duration in ticks, so effects last until removed.
     */
    private static final int INFINITE = Integer.MAX_VALUE;

    /** Apply all part-based effects and health. Call after data changes. */
    public void apply(Player player, PlayerData data) {
        // Without this step, a drop from 4 legs to 2 would leave the old Speed effect in place.
        clearManagedEffects(player);

        applyLegEffects(player, data.get(BodyPartType.LEG));
        applyArmEffects(player, data.get(BodyPartType.ARM));
        applyChestEffects(player, data.get(BodyPartType.CHEST));
    }

    private void applyLegEffects(Player player, int legs) {
        switch (legs) {
            // Amplifiers are zero-based: 3 is level IV and 1 is level II. Any count not listed,
            // including values above 4, falls to default and adds nothing.
            case 0 -> addEffect(player, PotionEffectType.SLOWNESS, 3);
            case 1 -> addEffect(player, PotionEffectType.SLOWNESS, 1);
            case 3 -> addEffect(player, PotionEffectType.SPEED, 1);
            case 4 -> addEffect(player, PotionEffectType.SPEED, 3);
            default -> { /* 2 legs = no effect */ }
        }
    }

    private void applyArmEffects(Player player, int arms) {
        switch (arms) {
            case 0 -> addEffect(player, PotionEffectType.WEAKNESS, 3);
            case 1 -> addEffect(player, PotionEffectType.WEAKNESS, 1);
            case 3 -> addEffect(player, PotionEffectType.HASTE, 1);
            case 4 -> addEffect(player, PotionEffectType.STRENGTH, 1);
            default -> { /* 2 arms = no effect */ }
        }
    }

    private void applyChestEffects(Player player, int chest) {
        // Counts other than 0, 1, 3 and 4 get 20.0, so a count of 5 gives 20.0 while the check
        // below still adds its effects.
        double maxHealth = switch (chest) {
            case 0 -> 10.0;
            case 1 -> 16.0;
            case 3 -> 24.0;
            case 4 -> 28.0;
            default -> 20.0;
        };
        setMaxHealth(player, maxHealth);

        // Resistance + Regeneration active only at 4 or more chest parts.
        if (chest >= 4) {
            addEffect(player, PotionEffectType.RESISTANCE, 1);
            addEffect(player, PotionEffectType.REGENERATION, 1);
        }
    }

    private void addEffect(Player player, PotionEffectType type, int amplifier) {
        // The flags make the effect ambient, hide its particles and show its icon.
        player.addPotionEffect(new PotionEffect(type, INFINITE, amplifier, true, false, true));
    }

    /** Set max health by applying an attribute modifier relative to the attribute's base value. */
    private void setMaxHealth(Player player, double target) {
        AttributeInstance attr = player.getAttribute(Attribute.MAX_HEALTH);
        if (attr == null) return;

        // Remove our previous modifier (if any).
        attr.getModifiers().stream()
                .filter(mod -> mod.getUniqueId().equals(HEALTH_MODIFIER_UUID))
                .forEach(attr::removeModifier);

        // The modifier is relative to the base value. For example, base 20 and target 28 gives +8,
        // and target 10 gives -10. A delta of 0 adds no modifier, because the base already
        // matches.
        double delta = target - attr.getBaseValue();
        if (delta != 0) {
            attr.addModifier(new AttributeModifier(HEALTH_MODIFIER_UUID, HEALTH_MODIFIER_NAME,
                    delta, AttributeModifier.Operation.ADD_NUMBER));
        }

        // Clamp current health within the new max.
        if (player.getHealth() > target) {
            player.setHealth(target);
        }
    }

    /** Remove all effects we manage so they can be freshly re-applied. */
    public void clearManagedEffects(Player player) {
        // This array must list every type the apply methods add. A type missing here would survive
        // re-application.
        for (PotionEffectType type : new PotionEffectType[]{
                PotionEffectType.SLOWNESS, PotionEffectType.SPEED,
                PotionEffectType.WEAKNESS, PotionEffectType.HASTE,
                PotionEffectType.STRENGTH,
                PotionEffectType.RESISTANCE, PotionEffectType.REGENERATION}) {
            player.removePotionEffect(type);
        }

        AttributeInstance attr = player.getAttribute(Attribute.MAX_HEALTH);
        if (attr != null) {
            attr.getModifiers().stream()
                    .filter(mod -> mod.getUniqueId().equals(HEALTH_MODIFIER_UUID))
                    .forEach(attr::removeModifier);
        }
    }
}
