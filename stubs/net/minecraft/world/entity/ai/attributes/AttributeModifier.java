// Stand-in for Minecraft's AttributeModifier: only what fenrira calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public enum Operation {
        /** The amount is added to the base value. */
        ADD_VALUE
    }
}
