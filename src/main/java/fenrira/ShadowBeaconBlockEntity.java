package fenrira;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Drives the Shadow Beacon's open / closed state. The server closes the beacon while a
 * living Cackler is loaded in the level and sends a block update when the state changes;
 * the client eases the visual openness toward it.
 */
public class ShadowBeaconBlockEntity extends BlockEntity {

    /** Ticks a Cackler lookup result stays cached. */
    private static final int CHECK_INTERVAL = 40;

    /** Per-level cache of the last lookup: {expiry game time, 1 if a Cackler was present}. */
    private static final Map<Level, long[]> CACKLER_CACHE = new WeakHashMap<>();

    /**
     * Set only by the server; saved and synced under "Closed".
     */
    private boolean closed;

    /** Visual openness in [0, 1] - 1 = open, 0 = closed. Client-side animation. */
    private float openness = 1.0f;
    /**
     * Last tick's openness, used for interpolation.
     */
    private float prevOpenness = 1.0f;
    /** False until the first client tick, so a freshly loaded beacon snaps to its state. */
    private boolean settled;

    /** Per-tick openness step - a ~30-tick (1.5 s) ease. */
    private static final float TRANSITION_STEP = 1.0f / 30.0f;

    public ShadowBeaconBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.SHADOW_BEACON.get(), blockPos, blockState);
    }

    public boolean isClosed() {
        return this.closed;
    }

    public static void serverTick(Level level,
                                  BlockPos pos,
                                  BlockState state,
                                  ShadowBeaconBlockEntity beacon) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        boolean shouldClose = cacklerPresent(serverLevel);
        // Updates only on change, so no block update is sent on steady ticks.
        if (shouldClose == beacon.closed) {
            return;
        }

        beacon.closed = shouldClose;
        // setChanged marks the beacon for saving; sendBlockUpdated pushes getUpdatePacket to
        // clients.
        beacon.setChanged();
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
    }

    /** Client ease toward the synced state; the motes/smoke follow the same openness. */
    public static void clientTick(Level level,
                                  BlockPos pos,
                                  BlockState state,
                                  ShadowBeaconBlockEntity beacon) {
        float target = beacon.closed ? 0.0f : 1.0f;
        // The first client tick snaps to the state instead of animating from open.
        if (!beacon.settled) {
            beacon.settled = true;
            beacon.openness = target;
            beacon.prevOpenness = target;
            return;
        }
        beacon.prevOpenness = beacon.openness;
        // Moves 1/30 per tick, clamped so it never overshoots the target.
        if (beacon.openness < target) {
            beacon.openness = Math.min(target, beacon.openness + TRANSITION_STEP);
        } else if (beacon.openness > target) {
            beacon.openness = Math.max(target, beacon.openness - TRANSITION_STEP);
        }
    }

    /** Smoothly-interpolated openness in [0, 1] for the renderer and particles. */
    public float openness(float partialTick) {
        // partialTick 0 gives the previous tick's value, 1 the current one.
        return Mth.lerp(partialTick, this.prevOpenness, this.openness);
    }

    /**
     * The static cache is shared by every beacon in a level, so many beacons cost one entity
     * search per 40 ticks. The weak keys let unloaded levels be dropped.
     */
    private static boolean cacklerPresent(ServerLevel level) {
        long gameTime = level.getGameTime();
        long[] cached = CACKLER_CACHE.get(level);
        // The cached answer is reused until game time reaches the expiry. A beacon can therefore
        // react up to 40 ticks late.
        if (cached != null && cached[0] > gameTime) {
            return cached[1] != 0L;
        }

        List<CacklerEntity> cacklers = new ArrayList<>(1);
        // Limit 1 stops at the first living Cackler; only presence matters.
        level.getEntities(ModEntities.CACKLER.get(), LivingEntity::isAlive, cacklers, 1);
        boolean present = !cacklers.isEmpty();
        CACKLER_CACHE.put(level, new long[]{gameTime + CHECK_INTERVAL, present ? 1L : 0L});
        return present;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean("Closed", this.closed);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key loads as open.
        this.closed = input.getBooleanOr("Closed", false);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Uses the same "Closed" key as saveAdditional.
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("Closed", this.closed);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so clients receive only the closed flag.
        return ClientboundBlockEntityDataPacket.create(this, BlockEntity::getUpdateTag);
    }
}
