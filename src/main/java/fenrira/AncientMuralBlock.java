package fenrira;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Multi-block wall panel. 3 wide x 2 tall, placed as a group and broken apart:
 * breaking any tile sweeps the other five and drops a single stone tablet. Each
 * tile renders one cell of the 3x2 tile atlas via the TILE property
 * (tile = row * 3 + column, both measured with the viewer facing the panel, so the
 * art never reads mirrored).
 */
public class AncientMuralBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<AncientMuralBlock> CODEC = simpleCodec(AncientMuralBlock::new);
    /** Tile index 0..5 inside the group, row-major from the top-left as the viewer faces it. */
    public static final IntegerProperty TILE = IntegerProperty.create("tile", 0, 5);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public static final int WIDE = 3;
    public static final int TALL = 2;

    /**
     * The direction to the right of a viewer looking at a panel that faces
     * {@code facing}.
     */
    public static Direction viewerRight(Direction facing) {
        // Example: a panel facing NORTH is seen by a viewer looking south, whose right is WEST.
        return facing.getCounterClockWise();
    }

    /** Breaking one tile sweeps the rest; the sweep must not cascade. */
    private static final ThreadLocal<Boolean> SWEEPING = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * Indexed by the switch in getShape; each slab is one pixel thick against the wall behind the
     * panel.
     */
    private static final VoxelShape[] SHAPES = new VoxelShape[]{
            Block.box(0, 0, 15, 16, 16, 16),  // facing NORTH, hugging the south side
            Block.box(0, 0, 0, 16, 16, 1),    // facing SOUTH, hugging the north side
            Block.box(15, 0, 0, 16, 16, 16),  // facing WEST, hugging the east side
            Block.box(0, 0, 0, 1, 16, 16),    // facing EAST, hugging the west side
    };

    public AncientMuralBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(
                this.stateDefinition.any()
                        .setValue(FACING, Direction.NORTH)
                        .setValue(TILE, 0)
                        .setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<AncientMuralBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TILE, WATERLOGGED);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case NORTH -> SHAPES[0];
            case SOUTH -> SHAPES[1];
            case WEST -> SHAPES[2];
            case EAST -> SHAPES[3];
            // FACING holds only horizontal values, so this branch just completes the switch.
            default -> Shapes.block();
        };
    }

    /** A tile hangs on its own wall face, exactly like a painting. */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos support = pos.relative(state.getValue(FACING).getOpposite());
        // The supporting block must be sturdy on its face that points toward the tile.
        return level.getBlockState(support).isFaceSturdy(level, support, state.getValue(FACING));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
                                     BlockPos pos, Direction direction, BlockPos neighbourPos,
                                     BlockState neighbourState, RandomSource random) {
        // Only a change on the wall side can remove the support; this tile then turns to air.
        if (direction == state.getValue(FACING).getOpposite() && !canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        if (state.getValue(WATERLOGGED)) {
            // Keeps the contained water flowing like a normal water block.
            scheduledTickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighbourPos, neighbourState, random);
    }

    /**
     * Shatter the group when one tile is broken: remove the siblings (guarded so
     * the sweep does not re-enter for each of them) and drop one tablet.
     */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // Piston moves and the sibling removals made by the sweep below do nothing here.
        if (movedByPiston || SWEEPING.get()) {
            return;
        }
        Direction facing = state.getValue(FACING);
        int tile = state.getValue(TILE);
        Direction right = viewerRight(facing);
        // Example: tile 4 is row 1, column 1, so the top-left is one step to the viewer's left and
        // one up.
        BlockPos topLeft = pos.relative(right, -(tile % WIDE)).above(tile / WIDE);

        SWEEPING.set(Boolean.TRUE);
        try {
            for (int i = 0; i < WIDE * TALL; i++) {
                BlockPos tilePos = topLeft.relative(right, i % WIDE).below(i / WIDE);
                BlockState tileState = level.getBlockState(tilePos);
                // Only cells with the same facing and the expected index are removed, so a
                // neighbouring panel is left intact.
                if (tileState.getBlock() == this
                        && tileState.getValue(FACING) == facing
                        && tileState.getValue(TILE) == i) {
                    level.removeBlock(tilePos, false);
                }
            }
        } finally {
            // Resetting in finally keeps a failed sweep from disabling later breaks on this
            // thread.
            SWEEPING.set(Boolean.FALSE);
        }
        // Exactly one tablet drops, at the broken tile, however many siblings were removed.
        popResource(level, pos, new ItemStack(ModItems.STONE_TABLET.get()));
    }

    /**
     * Place the 3x2 group with its top-left tile at {@code topLeft}. All six
     * intended cells must be replaceable and supported, or nothing is placed.
     */
    public static boolean place(LevelAccessor level, BlockPos topLeft, Direction facing, Block block) {
        Direction right = viewerRight(facing);
        // Every cell is checked before any is set, so a failed placement changes nothing.
        for (int i = 0; i < WIDE * TALL; i++) {
            // Row 1 sits directly below row 0, matching the top-left origin.
            BlockPos tilePos = topLeft.relative(right, i % WIDE).below(i / WIDE);
            if (!level.getBlockState(tilePos).canBeReplaced()) {
                return false;
            }
            BlockPos support = tilePos.relative(facing.getOpposite());
            if (!level.getBlockState(support).isFaceSturdy(level, support, facing)) {
                return false;
            }
        }
        for (int i = 0; i < WIDE * TALL; i++) {
            BlockPos tilePos = topLeft.relative(right, i % WIDE).below(i / WIDE);
            // A tile is waterlogged only where a water source already stands.
            boolean submerged = level.getFluidState(tilePos).isSourceOfType(Fluids.WATER);
            level.setBlock(tilePos,
                    block.defaultBlockState().setValue(FACING, facing).setValue(TILE, i)
                            .setValue(WATERLOGGED, submerged), Block.UPDATE_ALL);
        }
        return true;
    }
}
