// Stand-in for Minecraft's AttributeInstance: an entity's base value of one attribute, kept in the attribute's range.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { this.baseValue = value; }

    /** The base value within range (no item modifiers are applied by the stand-in). */
    public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}
