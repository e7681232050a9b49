/*
 * Handles a beacon block whose block entity tracks whether it is closed. The block splits ticking
 * so the server runs serverTick and the client runs clientTick. On the client, animateTick reads
 * the eased openness and draws one of two effects: a thin smoke column while mostly closed, or
 * dark motes rising in a ring around it while open.
 */
package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ShadowBeaconBlock extends Block implements EntityBlock {

    /** Dark mote drifting up around the beacon. */
    private static final DustParticleOptions MOTE = new DustParticleOptions(0x1A1430, 1.6f);

    /** Height span of the smoke column, above its base 0.9 blocks over the beacon. */
    private static final double SMOKE_HEIGHT = 4.5;

    public ShadowBeaconBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The block entity holds the closed state and the openness animation that this block
        // reads.
        return new ShadowBeaconBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level,
                                                                  BlockState state,
                                                                  BlockEntityType<T> type) {
        // Each side gets its own ticker. The lambda checks the block entity's type itself because
        // it is typed only as the generic T.
        if (level.isClientSide()) {
            // The client only animates the open/close transition.
            return (l, pos, s, be) -> {
                if (be instanceof ShadowBeaconBlockEntity beacon) {
                    ShadowBeaconBlockEntity.clientTick(l, pos, s, beacon);
                }
            };
        }
        return (l, pos, s, be) -> {
            if (be instanceof ShadowBeaconBlockEntity beacon) {
                ShadowBeaconBlockEntity.serverTick(l, pos, s, beacon);
            }
        };
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // This uses the eased openness, not the synced flag, so the effect switches partway
        // through the change. Closing from 1 at 1/30 per tick, it first drops below 0.6 after 13
        // ticks (about 0.567).
        boolean closed = level.getBlockEntity(pos) instanceof ShadowBeaconBlockEntity beacon
                && beacon.openness(1.0f) < 0.6f;
        if (closed) {
            // Closed: a thin smoke column rises above the beacon, widening with height.
            if (random.nextInt(2) == 0) {
                // Rise runs from 0.9 to 5.4 blocks. Spread grows from about 0.16 at the bottom to
                // about 0.36 at the top, so the column widens as it rises.
                double rise = 0.9 + random.nextDouble() * SMOKE_HEIGHT;
                double spread = 0.12 + rise * 0.045;
                level.addParticle(ParticleTypes.SMOKE,
                        pos.getX() + 0.5 + (random.nextDouble() - 0.5) * spread,
                        pos.getY() + rise,
                        pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * spread,
                        0.0, 0.015, 0.0);
            }
            return;
        }
        // When open, each call adds two motes in a ring 1.2 to 3.0 blocks from the block centre
        // and 0 to 3 blocks up, each rising at 0.03.
        for (int i = 0; i < 2; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double dist = 1.2 + random.nextDouble() * 1.8;
            double x = pos.getX() + 0.5 + Math.cos(angle) * dist;
            double z = pos.getZ() + 0.5 + Math.sin(angle) * dist;
            double y = pos.getY() + random.nextDouble() * 3.0;
            level.addParticle(MOTE, x, y, z, 0.0, 0.03, 0.0);
        }
    }
}
