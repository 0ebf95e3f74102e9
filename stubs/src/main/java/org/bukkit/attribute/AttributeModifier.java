// Paper API stand-in.
package org.bukkit.attribute;

import java.util.UUID;

public class AttributeModifier {
    public enum Operation { ADD_NUMBER }

    private final UUID uuid;
    private final double amount;

    /**
     * Name and operation are ignored, unlike Bukkit.
     */
    public AttributeModifier(UUID uuid, String name, double amount, Operation operation) {
        this.uuid = uuid;
        this.amount = amount;
    }

    public UUID getUniqueId() { return uuid; }
    public double getAmount() { return amount; }
}
