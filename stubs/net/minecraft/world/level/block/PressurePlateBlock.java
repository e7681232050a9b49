// Stand-in for Minecraft's PressurePlateBlock: a plate of a block set, POWERED while an entity is on it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class PressurePlateBlock extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    private final BlockSetType type;

    public PressurePlateBlock(BlockSetType type, Properties properties) {
        super(properties);
        this.type = type;
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    public BlockSetType type() {
        return type;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.isClientSide() && !state.getValue(POWERED)) checkPressed(level, pos, state);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(POWERED)) checkPressed(level, pos, state);
    }

    /** Powered while any entity touches the plate's lower quarter; while powered it looks again every 20 ticks. */
    private void checkPressed(Level level, BlockPos pos, BlockState state) {
        // Minecraft's touch box is inset 1/16 block on each side, and the plate's BlockSetType may
        // limit it to living entities; this stub takes the full block width and any entity.
        AABB touch = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 0.25, pos.getZ() + 1);
        boolean pressed = !level.getEntities(null, touch, e -> true).isEmpty();
        if (pressed != state.getValue(POWERED)) level.setBlock(pos, state.setValue(POWERED, pressed), UPDATE_ALL);
        if (pressed) level.scheduleTick(pos, this, 20);
    }
}
