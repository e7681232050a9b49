// Stand-in for Minecraft's Heightmap: only what fenrira calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {
    }

    private static boolean blocksMotionOrFluid(BlockState state) {
        return state.blocksMotion() || !state.getFluidState().isEmpty();
    }

    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG("WORLD_SURFACE_WG", state -> !state.isAir()),
        OCEAN_FLOOR_WG("OCEAN_FLOOR_WG", BlockState::blocksMotion),
        MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES",
                state -> blocksMotionOrFluid(state) && !(state.getBlock() instanceof LeavesBlock));

        private final String serializedName;
        private final Predicate<BlockState> opaque;

        Types(String serializedName, Predicate<BlockState> opaque) {
            this.serializedName = serializedName;
            this.opaque = opaque;
        }

        /** Whether a state counts as the top of a column for this heightmap. */
        public Predicate<BlockState> isOpaque() {
            return opaque;
        }

        @Override
        public String getSerializedName() {
            return serializedName;
        }
    }
}
