/*
 * Adds no behaviour to MultifaceBlock except a codec built from the properties constructor;
 * AlgaeBlock places its states with one face set and waterlogged.
 */
package fenrira;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Multiface cover-block for algae.
 */
public class AlgaeCoverBlock extends MultifaceBlock {
    public static final MapCodec<AlgaeCoverBlock> CODEC = simpleCodec(AlgaeCoverBlock::new);

    public AlgaeCoverBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MultifaceBlock> codec() {
        return CODEC;
    }
}
