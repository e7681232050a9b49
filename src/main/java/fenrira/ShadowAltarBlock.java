/*
 * Handles an altar block that summons a Cackler boss when used with a nether star. useItemOn
 * passes any other item on to the empty-hand interaction and returns success on the client without
 * doing anything. On the server it first looks for a Cackler already nearby. If one is found, it
 * gives smoke-and-sound feedback and keeps the star. Otherwise it spawns the boss above the altar,
 * and only when that works does it take one star and play the summon burst and sound.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ShadowAltarBlock extends Block {

    /** A Cackler anywhere within this radius of the altar counts as "already awake". */
    private static final double BOSS_CHECK_RADIUS = 48.0;

    /**
     * Large size-2.0 dust particles used for the summon burst.
     */
    private static final DustParticleOptions BURST = new DustParticleOptions(0x241C4A, 2.0f);

    public ShadowAltarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack,
                                          BlockState state,
                                          Level level,
                                          BlockPos pos,
                                          Player player,
                                          InteractionHand hand,
                                          BlockHitResult hit) {
        if (!stack.is(Items.NETHER_STAR)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        // The search box is a 96-block cube around this centre, so a Cackler in a corner up to
        // about 83 blocks away still counts.
        Vec3 centre = Vec3.atCenterOf(pos);

        // One battle only: refuse while a Cackler is still haunting this area, without
        // consuming the nether star.
        boolean busy = !serverLevel.getEntitiesOfClass(CacklerEntity.class,
                AABB.ofSize(centre, BOSS_CHECK_RADIUS * 2, BOSS_CHECK_RADIUS * 2, BOSS_CHECK_RADIUS * 2)).isEmpty();
        // Refusal shows as a hiss and smoke; the star stays in hand.
        if (busy) {
            serverLevel.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0f, 0.6f);
            serverLevel.sendParticles(ParticleTypes.SMOKE,
                    centre.x, centre.y + 1.0, centre.z, 12, 0.3, 0.3, 0.3, 0.01);
            return InteractionResult.SUCCESS_SERVER;
        }

        // Spawns two blocks above the altar. A null result returns FAIL before the star is taken.
        CacklerEntity cackler = ModEntities.CACKLER.get().spawn(
                serverLevel, pos.above(2), EntitySpawnReason.TRIGGERED);
        if (cackler == null) {
            return InteractionResult.FAIL;
        }
        stack.consume(1, player);
        // The burst is centred 2.5 blocks above the altar's centre, around where the boss appears.
        serverLevel.sendParticles(BURST,
                centre.x, centre.y + 2.5, centre.z, 60, 1.2, 1.5, 1.2, 0.08);
        serverLevel.sendParticles(ParticleTypes.END_ROD,
                centre.x, centre.y + 2.5, centre.z, 16, 0.8, 1.0, 0.8, 0.06);
        serverLevel.playSound(null, pos, SoundEvents.WITHER_SPAWN, SoundSource.HOSTILE, 1.5f, 0.7f);
        return InteractionResult.SUCCESS_SERVER;
    }
}
