/*
 * Leaves block that keeps the vanilla leaves behaviour but spawns pale oak leaf particles as its
 * falling leaves. The codec round-trips the particle chance and the block properties, and codec()
 * returns it, so serialisation rebuilds this class and not the parent.
 */
package fenrira;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Leaves of the mod's trees: plain leaves that shed a falling leaf below them with the given chance.
 */
public class BopLeavesBlock extends LeavesBlock {
    /**
     * apply passes the decoded float and the properties to the constructor in this order, so the
     * field list and the constructor's parameters must match.
     */
    public static final MapCodec<BopLeavesBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("leaf_particle_chance").forGetter(block -> block.leafParticleChance),
            propertiesCodec()
    ).apply(instance, BopLeavesBlock::new));

    public BopLeavesBlock(float leafParticleChance, BlockBehaviour.Properties properties) {
        super(leafParticleChance, properties);
    }

    @Override
    public MapCodec<? extends LeavesBlock> codec() {
        return CODEC;
    }

    @Override
    protected void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random) {
        // Spawns at a random x and z within the block, just below its bottom face, with zero
        // velocity.
        level.addParticle(ParticleTypes.PALE_OAK_LEAVES,
                pos.getX() + random.nextDouble(), pos.getY() - 0.05, pos.getZ() + random.nextDouble(),
                0.0, 0.0, 0.0);
    }
}
