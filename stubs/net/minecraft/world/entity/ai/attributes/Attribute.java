// Stand-in for Minecraft's Attribute (folded with RangedAttribute): a default value kept within a range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue, minValue, maxValue;

    /**
     * Unlike RangedAttribute, never throws for min above max or default outside range.
     */
    public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getDefaultValue() { return defaultValue; }

    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() { return descriptionId; }
}
