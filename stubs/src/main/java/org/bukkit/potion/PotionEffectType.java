// Paper API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOWNESS, SPEED, WEAKNESS, HASTE, STRENGTH, RESISTANCE, REGENERATION
}
