package fenrira;

import net.minecraft.world.level.block.BaseCoralFanBlock;
import net.minecraft.world.level.block.BaseCoralPlantBlock;
import net.minecraft.world.level.block.BaseCoralWallFanBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CoralFanBlock;
import net.minecraft.world.level.block.CoralPlantBlock;
import net.minecraft.world.level.block.CoralWallFanBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Sky Polyp coral block classes — the four coral-block variants (plant, fan, dead plant, dead fan) plus the two
 * wall-fan variants that hang off the sides of blocks. Each is a thin subclass of the corresponding
 * vanilla coral block class.
 */
public final class SkyPolypBlocks {

    /**
     * Holder for the nested block classes only, never instantiated.
     */
    private SkyPolypBlocks() {
    }

    /** Vanilla {@link CoralPlantBlock} subclass. */
    public static class Plant extends CoralPlantBlock {
        /**
         * deadVariant is the block this coral turns into when it is out of water. Pass the
         * matching DeadPlant.
         */
        public Plant(Block deadVariant, BlockBehaviour.Properties properties) {
            super(deadVariant, properties);
        }
    }

    /** Vanilla {@link CoralFanBlock} subclass. */
    public static class Fan extends CoralFanBlock {
        /**
         * deadVariant is what this fan becomes when dry. Pass the matching DeadFan.
         */
        public Fan(Block deadVariant, BlockBehaviour.Properties properties) {
            super(deadVariant, properties);
        }
    }

    /** Vanilla {@link BaseCoralPlantBlock} subclass for the dead variant. */
    public static class DeadPlant extends BaseCoralPlantBlock {
        /**
         * Dead corals have no further variant and stay as placed.
         */
        public DeadPlant(BlockBehaviour.Properties properties) {
            super(properties);
        }
    }

    /** Vanilla {@link BaseCoralFanBlock} subclass for the dead variant. */
    public static class DeadFan extends BaseCoralFanBlock {
        public DeadFan(BlockBehaviour.Properties properties) {
            super(properties);
        }
    }

    /** Vanilla {@link CoralWallFanBlock} subclass — coral fan that mounts on the side of a block. */
    public static class WallFan extends CoralWallFanBlock {
        /**
         * When it dies, vanilla copies this block's facing onto deadVariant. That variant must
         * therefore be a wall fan with a facing property, such as DeadWallFan.
         */
        public WallFan(Block deadVariant, BlockBehaviour.Properties properties) {
            super(deadVariant, properties);
        }
    }

    /** Vanilla {@link BaseCoralWallFanBlock} subclass for the dead wall variant. */
    public static class DeadWallFan extends BaseCoralWallFanBlock {
        public DeadWallFan(BlockBehaviour.Properties properties) {
            super(properties);
        }
    }
}
