// Stand-in for Minecraft's SuspiciousEffectHolder: only what fenrira implements.
package net.minecraft.world.level.block;

import net.minecraft.world.item.component.SuspiciousStewEffects;

public interface SuspiciousEffectHolder {
    SuspiciousStewEffects getSuspiciousEffects();
}
