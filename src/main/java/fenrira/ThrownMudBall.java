/*
 * Item-backed throwable projectile that flies with the parent's ballistic motion. On any hit it
 * runs the parent handling, and the server then removes it without doing anything else.
 */
package fenrira;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown mud ball: flies like a snowball and is gone when it hits something.
 */
public class ThrownMudBall extends ThrowableItemProjectile {

    public ThrownMudBall(EntityType<? extends ThrownMudBall> type, Level level) {
        super(type, level);
    }

    public ThrownMudBall(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntities.MUD_BALL.get(), owner, level, stack);
    }

    @Override
    protected Item getDefaultItem() {
        // Supplies the item the projectile falls back to when it has no stack of its own.
        return ModItems.MUD_BALL.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Removed only on the server.
        if (!level().isClientSide()) {
            discard();
        }
    }
}
