// Paper API stand-in.
package org.bukkit.attribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttributeInstance {
    private final double base;
    private final List<AttributeModifier> modifiers = new ArrayList<>();

    public AttributeInstance(double base) { this.base = base; }
    public double getBaseValue() { return base; }
    /**
     * A plain sum with no clamping; Paper clamps to the attribute's range.
     */
    public double getValue() { return base + modifiers.stream().mapToDouble(AttributeModifier::getAmount).sum(); }
    public Collection<AttributeModifier> getModifiers() { return List.copyOf(modifiers); }
    public void addModifier(AttributeModifier modifier) { modifiers.add(modifier); }
    public void removeModifier(AttributeModifier modifier) { modifiers.remove(modifier); }
}
