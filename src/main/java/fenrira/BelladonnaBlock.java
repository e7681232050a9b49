/*
 * Defines a tall flower block that, as a suspicious effect holder, gives suspicious stew one
 * effect: night vision for 120 ticks, which is six seconds at twenty ticks per second.
 */
package fenrira;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.level.block.SuspiciousEffectHolder;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Belladonna, a tall flower. Brewed into a Suspicious Stew it grants night vision.
 */
public class BelladonnaBlock extends TallFlowerBlock implements SuspiciousEffectHolder {
    /**
     * Built once when the class loads and returned by every call, so all belladonna stews share
     * this one list.
     */
    private static final SuspiciousStewEffects STEW_EFFECTS = new SuspiciousStewEffects(List.of(
        new SuspiciousStewEffects.Entry(MobEffects.NIGHT_VISION, 120)
    ));

    public BelladonnaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public SuspiciousStewEffects getSuspiciousEffects() {
        return STEW_EFFECTS;
    }
}
