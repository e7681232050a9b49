// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: only what fenrira calls.
package net.minecraft.world.item.consume_effects;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects) implements ConsumeEffect {
    public ApplyStatusEffectsConsumeEffect(MobEffectInstance effect) {
        this(List.of(effect));
    }

    /** Gives the eater a fresh copy of each effect. */
    @Override
    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        // Effects always apply here; the game's version also carries a probability that is rolled
        // before applying.
        boolean applied = false;
        for (MobEffectInstance effect : effects) {
            applied |= entity.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
        }
        return applied;
    }
}
