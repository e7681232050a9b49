package fenrira;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Wisteria vine, hanging down from whatever is above it. {@link Part#BOTTOM} is a
 * vine with no vine below it, {@link Part#TOP} has vine below but none above, and
 * {@link Part#MIDDLE} has vine both above and below.
 * It survives while the block above is another vine, leaves, a log, or a face that
 * is sturdy on its underside; it breaks when that block changes and no longer
 * supports it.
 */
public class WisteriaVineBlock extends Block {

    /** Vertical position within a hanging vine: top, middle, or bottom end. */
    public enum Part implements StringRepresentable {
        TOP("top"),
        MIDDLE("middle"),
        BOTTOM("bottom");

        private final String name;

        Part(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    public static final EnumProperty<Part> PART = EnumProperty.create("part", Part.class);

    /** 10x16x10 column centered in the block. */
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 16, 13);

    public WisteriaVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A lone vine has no vine below, so BOTTOM is the default.
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, Part.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PART);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos upPos = pos.above();
        BlockState blockAbove = level.getBlockState(upPos);

        // Any vine state above counts as support, so a column holds as long as its top block is
        // supported.
        return blockAbove.is(this) || blockAbove.is(BlockTags.LEAVES)
            || blockAbove.is(BlockTags.LOGS)
            || blockAbove.isFaceSturdy(level, upPos, Direction.DOWN);
    }

    /**
     * Sets the part property from whether vine continues below and above.
     */
    private BlockState withPart(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        BlockState above = level.getBlockState(pos.above());
        boolean belowVine = below.is(this);
        boolean aboveVine = above.is(this);
        // No vine below always means BOTTOM, even with vine above; a single vine is therefore
        // BOTTOM, never TOP.
        Part part = !belowVine ? Part.BOTTOM : aboveVine ? Part.MIDDLE : Part.TOP;
        return state.setValue(PART, part);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return withPart(this.defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState myState, LevelReader level, ScheduledTickAccess scheduler, BlockPos myPos, Direction direction, BlockPos updatedPos, BlockState updatedState, RandomSource random) {
        // Only a change above can break the vine. Turning to air is in turn a change above for the
        // vine below, so an unsupported column collapses down to its end.
        if (direction == Direction.UP && !this.canSurvive(myState, level, myPos)) {
            return Blocks.AIR.defaultBlockState();
        }
        // If vertical change, update my part
        if (direction == Direction.UP || direction == Direction.DOWN) {
            // A vine appearing or vanishing above or below changes this block's part, so both
            // faces recompute it.
            return withPart(myState, level, myPos);
        }
        return myState;
    }
}
