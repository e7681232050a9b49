// Stand-in for Minecraft's Entity: only what fenrira calls, plus plain movement by motion against solid blocks.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToDoubleFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Gives fenrira's entities an id, position, motion, collision with blocks, air, removal and
 * saving. It differs from the game's Entity at several points noted below: ticking, collision,
 * landing, cross-level teleport, damage sources, sound and the saved keys.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public boolean noPhysics;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    private boolean onGround;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private RemovalReason removalReason;
    private int airSupply;
    private int portalCooldown;
    private Component customName;
    private boolean shiftKeyDown;
    protected double fallDistance;
    private double walkDist;
    private int nextStep = 1;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        this.airSupply = getMaxAirSupply();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    // ---- identity ----

    public EntityType<?> getType() { return type; }
    /**
     * The entity's level, typed by the caller: the game's ServerPlayer.level() returns ServerLevel, but a covariant
     * override would make fenrira's {@code player.level() instanceof ServerLevel sl} illegal under Java 17.
     */
    @SuppressWarnings("unchecked")
    public <L extends Level> L level() { return (L) level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    /**
     * One DamageSources instance is shared by every entity in every level, whereas the game takes
     * it from the entity's level.
     */
    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    public void setCustomName(Component name) { this.customName = name; }

    public Component getDisplayName() {
        if (customName != null) return customName;
        ResourceKey<EntityType<?>> key = type.key();
        return Component.translatable(key == null ? "entity.unknown"
                : "entity." + key.identifier().getNamespace() + "." + key.identifier().getPath());
    }

    // ---- position, rotation, motion ----

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }
    public boolean onGround() { return onGround; }

    public double getEyeY() { return y + type.eyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    /** Unit vector of where the entity looks, from its pitch (xRot) and yaw (yRot) in degrees. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB getBoundingBox() {
        double hw = type.getWidth() / 2.0;
        return new AABB(x - hw, y, z - hw, x + hw, y + type.getHeight(), z + hw);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    /** Moves to the given level and place: the old level no longer lists it (it checks level()), the new one does. */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<?> relative,
            float yRot, float xRot, boolean setCamera) {
        // The same object moves into the target level; in the game a non-player entity crossing
        // levels is replaced by a fresh copy and the old one is removed with CHANGED_DIMENSION.
        if (target != level) {
            this.level = target;
            target.addFreshEntity(this);
        }
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        this.fallDistance = 0;
        return true;
    }

    // ---- ticking and moving ----

    public void tick() {
        // The game's Entity.tick only runs baseTick; here every entity also falls by getGravity,
        // moves and keeps 98% of its motion, so a subclass that does not override tick still gets
        // this simple falling physics.
        baseTick();
        Vec3 m = getDeltaMovement().add(0, -getGravity(), 0);
        setDeltaMovement(m);
        move(MoverType.SELF, m);
        setDeltaMovement(getDeltaMovement().scale(0.98));
    }

    protected void baseTick() {
        tickCount++;
        if (portalCooldown > 0) portalCooldown--;
    }

    public boolean isNoGravity() { return false; }

    protected double getDefaultGravity() { return 0.0; }

    protected final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }

    /** Adds the input (strafe x, up y, forward z), turned by yaw, times speed to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(speed);
        double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot));
        setDeltaMovement(getDeltaMovement().add(v.x * c - v.z * s, v.y, v.z * c + v.x * s));
    }

    /** Moves by delta, stopping at motion-blocking blocks (taken as full cubes); then ground, fall and step handling. */
    public void move(MoverType moverType, Vec3 delta) {
        if (noPhysics) {
            setPos(x + delta.x, y + delta.y, z + delta.z);
            horizontalCollision = verticalCollision = onGround = false;
            return;
        }
        // No step-up height is applied, so even a low ledge stops horizontal motion, while the
        // game lifts walking mobs and players onto ledges up to 0.6 block high.
        AABB box = getBoundingBox();
        double dy = clip(box, 1, delta.y);
        box = box.move(0, dy, 0);
        double dx = clip(box, 0, delta.x);
        box = box.move(dx, 0, 0);
        double dz = clip(box, 2, delta.z);
        setPos(x + dx, y + dy, z + dz);
        horizontalCollision = dx != delta.x || dz != delta.z;
        verticalCollision = dy != delta.y;
        onGround = verticalCollision && delta.y < 0;
        Vec3 m = getDeltaMovement();
        setDeltaMovement(dx != delta.x ? 0 : m.x, verticalCollision ? 0 : m.y, dz != delta.z ? 0 : m.z);

        BlockPos below = BlockPos.containing(x, y - 0.2, z);
        BlockState stateBelow = level.getBlockState(below);
        checkFallDamage(dy, onGround, stateBelow, below);
        if (onGround) {
            stateBelow.getBlock().stepOn(level, below, stateBelow, this);
            walkDist += Math.sqrt(dx * dx + dz * dz);
            if (walkDist > nextStep) {
                nextStep = (int) walkDist + 1;
                playStepSound(below, stateBelow);
            }
        }
        AABB inside = getBoundingBox().inflate(-1.0E-5);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(inside.minX, inside.minY, inside.minZ),
                BlockPos.containing(inside.maxX, inside.maxY, inside.maxZ))) {
            level.getBlockState(p).entityInside(level, p, this);
        }
        float f = getBlockSpeedFactor();
        setDeltaMovement(getDeltaMovement().multiply(f, 1.0, f));
    }

    protected float getBlockSpeedFactor() { return blockFactor(Block::getSpeedFactor); }

    protected float getBlockJumpFactor() { return blockFactor(Block::getJumpFactor); }

    /** The factor of the block at the feet, or of the block under them when that one has none. */
    private float blockFactor(ToDoubleFunction<Block> factor) {
        float f = (float) factor.applyAsDouble(level.getBlockState(blockPosition()).getBlock());
        return f == 1.0F ? (float) factor.applyAsDouble(level.getBlockState(BlockPos.containing(x, y - 0.5, z)).getBlock()) : f;
    }

    private double clip(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        int a1 = axis == 0 ? 1 : 0, a2 = axis == 2 ? 1 : 2;
        int lo1 = (int) Math.floor(min[a1] + 1.0E-7), hi1 = (int) Math.ceil(max[a1] - 1.0E-7) - 1;
        int lo2 = (int) Math.floor(min[a2] + 1.0E-7), hi2 = (int) Math.ceil(max[a2] - 1.0E-7) - 1;
        if (d > 0) {
            int last = (int) Math.ceil(max[axis] + d) - 1;
            for (int c = (int) Math.ceil(max[axis] - 1.0E-7); c <= last; c++) {
                if (solidSlice(axis, c, a1, lo1, hi1, a2, lo2, hi2)) return Math.max(0, c - max[axis]);
            }
        } else {
            int last = (int) Math.floor(min[axis] + d);
            for (int c = (int) Math.floor(min[axis] + 1.0E-7) - 1; c >= last; c--) {
                if (solidSlice(axis, c, a1, lo1, hi1, a2, lo2, hi2)) return Math.min(0, c + 1 - min[axis]);
            }
        }
        return d;
    }

    private boolean solidSlice(int axis, int c, int a1, int lo1, int hi1, int a2, int lo2, int hi2) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int[] p = new int[3];
        p[axis] = c;
        for (int i = lo1; i <= hi1; i++) {
            for (int j = lo2; j <= hi2; j++) {
                p[a1] = i;
                p[a2] = j;
                BlockState state = level.getBlockState(cursor.set(p[0], p[1], p[2]));
                if (!state.isAir() && state.blocksMotion()) return true;
            }
        }
        return false;
    }

    /** Falling adds up; landing hands the distance to causeFallDamage. */
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        // Landing calls causeFallDamage directly; in the game the block landed on gets fallOn
        // first, which is how hay bales, beds and slime blocks change fall damage.
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (dy < 0) {
            fallDistance -= dy;
        }
    }

    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    // ---- water and air ----

    public boolean isInWater() {
        AABB box = getBoundingBox().inflate(-0.001);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int bx = (int) Math.floor(box.minX); bx <= (int) Math.floor(box.maxX); bx++) {
            for (int by = (int) Math.floor(box.minY); by <= (int) Math.floor(box.maxY); by++) {
                for (int bz = (int) Math.floor(box.minZ); bz <= (int) Math.floor(box.maxZ); bz++) {
                    if (isWater(level.getFluidState(cursor.set(bx, by, bz)))) return true;
                }
            }
        }
        return false;
    }

    public boolean isUnderWater() {
        return isWater(level.getFluidState(BlockPos.containing(x, getEyeY(), z)));
    }

    static boolean isWater(FluidState fluid) {
        return !fluid.isEmpty() && (fluid.is(FluidTags.WATER) || fluid.is(Fluids.WATER) || fluid.is(Fluids.FLOWING_WATER));
    }

    public int getMaxAirSupply() { return 300; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    public boolean isOnPortalCooldown() { return portalCooldown > 0; }
    public void setPortalCooldown(int ticks) { this.portalCooldown = ticks; }

    // ---- damage, removal ----

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    // ---- sound, events, tracking ----

    protected SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // There is no silence check, whereas the game's Entity.playSound plays nothing for a
        // silent entity.
        if (sound != null) level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    public void handleEntityEvent(byte id) {
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    // ---- saving ----

    /** Position, motion, rotation, air and portal cooldown, then the subclass's own data. */
    public void saveWithoutId(ValueOutput output) {
        // The game saves position, motion and rotation as Pos, Motion and Rotation lists, so data
        // saved with these flat keys does not match the game's format.
        output.putDouble("PosX", x);
        output.putDouble("PosY", y);
        output.putDouble("PosZ", z);
        output.putDouble("MotionX", deltaMovement.x);
        output.putDouble("MotionY", deltaMovement.y);
        output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("YRot", yRot);
        output.putFloat("XRot", xRot);
        output.putInt("Air", airSupply);
        output.putInt("PortalCooldown", portalCooldown);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("PosX", x), input.getDoubleOr("PosY", y), input.getDoubleOr("PosZ", z));
        setDeltaMovement(input.getDoubleOr("MotionX", 0), input.getDoubleOr("MotionY", 0), input.getDoubleOr("MotionZ", 0));
        yRot = input.getFloatOr("YRot", yRot);
        xRot = input.getFloatOr("XRot", xRot);
        airSupply = input.getIntOr("Air", getMaxAirSupply());
        portalCooldown = input.getIntOr("PortalCooldown", 0);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + x + ", " + y + ", " + z + "]";
    }
}
