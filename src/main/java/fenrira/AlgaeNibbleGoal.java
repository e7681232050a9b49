package fenrira;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * While in water and off cooldown, the shrimp occasionally picks a nearby algae
 * cover, swims over, nibbles for a while and strips the cover back to its fluid.
 * A long cooldown after each meal paces the grazing.
 */
public class AlgaeNibbleGoal extends Goal {
    /**
     * With COOLDOWN_VARY, a meal sets a cooldown of 1200 to 2399 ticks.
     */
    private static final int COOLDOWN_MIN = 1200;
    private static final int COOLDOWN_VARY = 1200;
    private static final int RESCAN = 70;
    /**
     * A found cover is taken only one time in three; otherwise the shrimp waits out the rescan
     * delay.
     */
    private static final int COMMIT_CHANCE = 3;
    private static final int NIBBLE_TIME = 55;
    /**
     * Squared, to compare directly with distanceToSqr: about 1.7 blocks.
     */
    private static final double REACH_SQR = 1.7 * 1.7;
    /**
     * Counts every tick of the goal, swimming and nibbling alike.
     */
    private static final int GIVE_UP = 220;
    private static final int R_XZ = 5;
    private static final int R_Y = 2;
    /**
     * 11x5x11 = 605 offsets, sorted so that the first match is the nearest cover.
     */
    private static final Vec3i[] SCAN = buildScan();

    private final ShrimpEntity shrimp;
    private final double speed;
    private BlockPos target;
    private int ticks;
    private int nibbling;
    private int rescanDelay;

    private static Vec3i[] buildScan() {
        List<Vec3i> offsets = new ArrayList<>();
        for (int dx = -R_XZ; dx <= R_XZ; dx++) {
            for (int dy = -R_Y; dy <= R_Y; dy++) {
                for (int dz = -R_XZ; dz <= R_XZ; dz++) {
                    offsets.add(new Vec3i(dx, dy, dz));
                }
            }
        }
        // The order is by squared distance, and the stable sort keeps ties in loop order.
        offsets.sort(Comparator.comparingInt(o -> o.getX() * o.getX() + o.getY() * o.getY() + o.getZ() * o.getZ()));
        return offsets.toArray(new Vec3i[0]);
    }

    public AlgaeNibbleGoal(ShrimpEntity shrimp, double speed) {
        this.shrimp = shrimp;
        this.speed = speed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Each canUse call spends one tick of delay, so the scan runs at most once per delay.
        if (rescanDelay > 0) {
            rescanDelay--;
            return false;
        }
        if (shrimp.getNibbleCooldown() > 0 || !shrimp.isInWater()) {
            rescanDelay = RESCAN;
            return false;
        }
        // Stagger rescans by id so a crowd of shrimp does not scan in sync.
        rescanDelay = RESCAN + shrimp.getId() % 17;
        BlockPos cover = findAlgae();
        if (cover == null) {
            return false;
        }
        if (shrimp.getRandom().nextInt(COMMIT_CHANCE) != 0) {
            return false;
        }
        target = cover;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends once the cover is gone, whether eaten or removed, and also when time runs
        // out or the shrimp leaves water.
        return target != null
                && ticks < GIVE_UP
                && shrimp.isInWater()
                && shrimp.level().getBlockState(target).is(ModBlocks.ALGAE_COVER.get());
    }

    @Override
    public void start() {
        ticks = 0;
        nibbling = 0;
        moveToTarget();
    }

    @Override
    public void stop() {
        target = null;
        nibbling = 0;
        rescanDelay = RESCAN;
        shrimp.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        ticks++;
        if (target == null) {
            return;
        }
        double tx = target.getX() + 0.5;
        double ty = target.getY() + 0.5;
        double tz = target.getZ() + 0.5;
        shrimp.getLookControl().setLookAt(tx, ty, tz);
        if (shrimp.distanceToSqr(tx, ty, tz) > REACH_SQR) {
            // Drifting out of reach restarts the nibble count.
            nibbling = 0;
            // Repaths when navigation finishes, and every 20 ticks so a moving shrimp keeps
            // heading for the target.
            if (shrimp.getNavigation().isDone() || ticks % 20 == 0) {
                moveToTarget();
            }
            return;
        }
        shrimp.getNavigation().stop();
        nibbling++;
        // One sound every 10 nibble ticks: at 10, 20, 30, 40 and 50, before eating at 55.
        if (nibbling % 10 == 0 && shrimp.level() instanceof ServerLevel sl) {
            sl.playSound(null, target, SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 0.25F, 1.5F);
        }
        if (nibbling >= NIBBLE_TIME) {
            eat();
        }
    }

    private void moveToTarget() {
        shrimp.getNavigation().moveTo(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5, speed);
    }

    private void eat() {
        Level level = shrimp.level();
        if (!(level instanceof ServerLevel sl)) {
            return;
        }
        BlockState state = sl.getBlockState(target);
        if (!state.is(ModBlocks.ALGAE_COVER.get())) {
            target = null;
            return;
        }
        sl.levelEvent(2001, target, Block.getId(state));
        // The cover is replaced by the block form of its own fluid, so a waterlogged cover leaves
        // water behind.
        sl.setBlock(target, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        sl.gameEvent(shrimp, GameEvent.BLOCK_DESTROY, target);
        shrimp.setNibbleCooldown(COOLDOWN_MIN + shrimp.getRandom().nextInt(COOLDOWN_VARY));
        // Clearing the target makes canContinueToUse fail, which leads to stop().
        target = null;
        nibbling = 0;
    }

    /** Nearest cover within the scan box, or null if there is none. */
    private BlockPos findAlgae() {
        BlockPos center = shrimp.blockPosition();
        Block cover = ModBlocks.ALGAE_COVER.get();
        BlockPos.MutableBlockPos probe = new BlockPos.MutableBlockPos();
        for (Vec3i offset : SCAN) {
            probe.set(center.getX() + offset.getX(), center.getY() + offset.getY(), center.getZ() + offset.getZ());
            if (shrimp.level().getBlockState(probe).is(cover)) {
                // The probe is reused, so the returned position must be a copy.
                return probe.immutable();
            }
        }
        return null;
    }
}
