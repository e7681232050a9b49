// Stand-in for Minecraft's Consumables: only what fenrira calls.
package net.minecraft.world.item.component;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemUseAnimation;

public class Consumables {
    public static final Consumable DEFAULT_FOOD = Consumable.builder().build();
    /**
     * Unlike the game's, this one sets no honey drinking sound.
     */
    public static final Consumable HONEY_BOTTLE = Consumable.builder()
            .consumeSeconds(2.0F).animation(ItemUseAnimation.DRINK)
            .onConsume((level, stack, entity) -> entity.removeEffect(MobEffects.POISON)).build();
}
