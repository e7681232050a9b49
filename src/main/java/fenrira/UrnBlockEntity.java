package fenrira;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.util.GeckoLibUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The urn block entity. A shadow urn can hold a gem, and wakes when a player comes close,
 * triggering its wake and sleep animations.
 *
 * What it stores is swappable. A plain urn carries its own {@link UrnStore}; a shadow urn with a
 * gem seated uses the channel that gem names, so every shadow urn holding the same gem shares one
 * store. The container methods read and write through {@link #store()}.
 */
public class UrnBlockEntity extends BlockEntity implements GeoBlockEntity, RandomizableContainer, MenuProvider {

    /**
     * Sentinel for an empty seat. Gem channels are indices from 0 into ModItems.GEM_ITEMS, so -1
     * can never collide with one.
     */
    public static final int NO_GEM = -1;

    /**
     * Must stay smaller than SLEEP_RADIUS. The 1.5-block gap between them is the hysteresis band
     * that serverTick relies on.
     */
    private static final double WAKE_RADIUS = 5;
    private static final double SLEEP_RADIUS = 6.5;
    /**
     * Ticks between proximity scans. At 20 ticks per second, a shadow urn scans twice a second.
     */
    private static final int CHECK_INTERVAL = 10;

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    /** Dark motes leaking from the urn as it wakes and settles. */
    private static final DustParticleOptions SHADOW_MOTE = new DustParticleOptions(0x1A1430, 1.2f);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final boolean shadow;
    private final UrnStore local;

    private ResourceKey<LootTable> lootTable;
    private long lootTableSeed;

    /** Seated gem channel, or {@link #NO_GEM}. */
    private int gem = NO_GEM;

    /** Whether a player is near enough to rouse this urn. */
    private boolean awake;

    /** Server-side cooldown so the proximity scan isn't run every tick. */
    private int checkTimer;

    /** Eased wake factor 0..1 (client-side). Drives the gem's rise out of the urn as it wakes;
     *  trails {@code awake} so it fades in and out instead of snapping. */
    private float gemLift;

    /**
     * Previous tick's gemLift, kept so gemLift(partialTick) can interpolate between ticks.
     */
    private float prevGemLift;

    /** Per-tick easing toward the target wake factor. */
    private static final float LIFT_EASE = 0.18f;

    public UrnBlockEntity(BlockPos pos, BlockState state, boolean shadow) {
        // The flag picks the registered block entity type, so both urn kinds share this class but
        // are distinct types.
        super(shadow ? ModBlockEntities.SHADOW_URN.get() : ModBlockEntities.URN.get(), pos, state);
        this.shadow = shadow;
        // Every change to the local store runs this entity's setChanged.
        this.local = new UrnStore(this::setChanged);
    }

    // --- gems ---

    /** The gem channel an item stack names (registration order), or {@link #NO_GEM}. */
    public static int gemIndexOf(ItemStack stack) {
        if (stack.isEmpty()) return NO_GEM;
        // The channel is the item's position in GEM_ITEMS. Reordering that list changes which
        // saved channel an already seated gem opens.
        for (int i = 0; i < ModItems.GEM_ITEMS.size(); i++) {
            if (stack.is(ModItems.GEM_ITEMS.get(i).get())) return i;
        }
        return NO_GEM;
    }

    /** Whether this is the shadow variant — the one that holds a gem. */
    public boolean isShadow() {
        return shadow;
    }

    public int getGem() {
        return gem;
    }

    public boolean hasGem() {
        return gem != NO_GEM;
    }

    /** Whether a player is close enough to rouse this urn. */
    public boolean isAwake() {
        return awake;
    }

    /**
     * This urn's current store: the gem's channel when this is a shadow urn with a gem and its
     * world has a server, otherwise its own.
     */
    public UrnStore store() {
        // Falls back to the local store whenever the channel lookup returns null, such as on a
        // client level without a server.
        if (shadow && gem != NO_GEM && level != null) {
            UrnStore channel = UrnChannels.channel(level, gem);
            if (channel != null) {
                return channel;
            }
        }
        return local;
    }

    /** The store this urn owns outright. */
    public UrnStore localStore() {
        return local;
    }

    /** Seats a gem. */
    public void setGem(int gem) {
        // Callers pass NO_GEM or a valid index into GEM_ITEMS, because takeGem and
        // preRemoveSideEffects index that list with it.
        this.gem = gem;
        setChanged();
        sync();
    }

    /** Unseats the gem and returns it, or an empty stack when none was seated. */
    public ItemStack takeGem() {
        if (gem == NO_GEM) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(ModItems.GEM_ITEMS.get(gem).get());
        this.gem = NO_GEM;
        setChanged();
        sync();
        return stack;
    }

    /** Also marks the shared store this urn stands for. */
    @Override
    public void setChanged() {
        super.setChanged();
        // Marking the shared container runs the channel's callback, which flags the saved channel
        // data dirty. The local store needs nothing extra.
        if (store() != local) store().items().setChanged();
    }

    // --- ticking ---

    /** Server side: shadow urns poll for a nearby player to wake or rest. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, UrnBlockEntity be) {
        if (!be.shadow || !(level instanceof ServerLevel serverLevel)) return;
        // Pre-decrement: a new entity starts at 0, so it scans on its first tick and then every
        // CHECK_INTERVAL ticks.
        if (--be.checkTimer > 0) return;
        be.checkTimer = CHECK_INTERVAL;

        // Hysteresis (a sleeping urn wakes closer up than an awake one falls asleep) keeps the pose
        // from flickering when the nearest player lingers at the boundary.
        double radius = be.awake ? SLEEP_RADIUS : WAKE_RADIUS;
        // Distance is measured from the block centre.
        boolean nearby = level.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, radius, false) != null;
        // Effects below fire only on a state transition, not on every scan.
        if (nearby == be.awake) return;

        be.awake = nearby;
        // Marked changed because awake is saved. sync sends it to clients, where clientTick eases
        // gemLift toward it.
        be.setChanged();
        be.sync();
        // The name must match a triggerableAnim on the "wobble" controller in registerControllers.
        be.triggerAnim("wobble", nearby ? "wake" : "sleep");
        level.playSound(null, pos, nearby ? SoundEvents.SCULK_BLOCK_CHARGE : SoundEvents.SCULK_CLICKING_STOP,
                SoundSource.BLOCKS, 0.5f, nearby ? 1.2f : 0.9f);
        serverLevel.sendParticles(SHADOW_MOTE, pos.getX() + 0.5, pos.getY() + 0.9, pos.getZ() + 0.5,
                nearby ? 8 : 4, 0.22, 0.18, 0.22, 0.01);
    }

    /** Client side: ease the gem's wake factor toward the synced {@code awake} state. */
    public static void clientTick(Level level, BlockPos pos, BlockState state, UrnBlockEntity be) {
        be.prevGemLift = be.gemLift;
        float target = be.awake ? 1f : 0f;
        // Exponential ease. Each tick closes 18% of the gap; from 0 toward 1 it goes 0.18, then
        // 0.3276.
        be.gemLift += (target - be.gemLift) * LIFT_EASE;
        // Snaps once within 0.002, so the factor reaches exactly 0 or 1 instead of approaching it
        // forever.
        if (Math.abs(target - be.gemLift) < 0.002f) be.gemLift = target;
    }

    /** Partial-tick-smoothed gem wake factor 0..1, for the renderer. */
    public float gemLift(float partialTick) {
        return Mth.lerp(partialTick, prevGemLift, gemLift);
    }

    /** Pushes state updates to nearby clients and invalidates cached capabilities at this position. */
    private void sync() {
        // Only the server pushes updates.
        if (level == null || level.isClientSide()){
            return;
        }
        level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        // The seated gem decides which store store() returns, so capabilities cached for this
        // position may be stale.
        level.invalidateCapabilities(getBlockPos());
    }

    // --- persistence ---

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("Gem", gem);
        output.putBoolean("Awake", awake);
        // Only the local store is written here. A channel's contents are saved with UrnChannels.
        local.serialize(output.child("Store"));
        trySaveLootTable(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        gem = input.getIntOr("Gem", NO_GEM);
        awake = input.getBooleanOr("Awake", false);
        // An absent Store child loads as empty slots, an empty tank and zero energy.
        local.deserialize(input.childOrEmpty("Store"));
        tryLoadLootTable(input);
    }

    // --- loot tables ---

    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    public void setLootTable(ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    public long getLootTableSeed() {
        return lootTableSeed;
    }

    public void setLootTableSeed(long lootTableSeed) {
        this.lootTableSeed = lootTableSeed;
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Spill this urn's own items and the seated gem; a shared channel's contents stay with
        // the channel.
        if (level == null) return;
        // Any pending loot table is rolled before the spill.
        unpackLootTable(null);
        // Only the local store spills, even when a channel is active.
        Containers.dropContents(level, pos, local.items());
        if (gem != NO_GEM) {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    new ItemStack(ModItems.GEM_ITEMS.get(gem).get()));
        }
    }

    // --- client sync ---

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // Clients only need the seated gem and the wake state.
        CompoundTag tag = new CompoundTag();
        tag.putInt("Gem", gem);
        tag.putBoolean("Awake", awake);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this, BlockEntity::getUpdateTag);
    }

    // --- RandomizableContainer — the loot table is unpacked on first access ---

    @Override
    public int getContainerSize() {
        // Always nine, whichever store is active.
        return UrnStore.SLOTS;
    }

    @Override
    public boolean isEmpty() {
        // Every container accessor unpacks first, so the first read or write by anyone rolls the
        // loot table.
        unpackLootTable(null);
        return store().items().isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        unpackLootTable(null);
        return store().items().getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        unpackLootTable(null);
        return store().items().removeItem(slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        unpackLootTable(null);
        return store().items().removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        unpackLootTable(null);
        store().items().setItem(slot, stack);
    }

    @Override
    public void clearContent() {
        unpackLootTable(null);
        store().items().clearContent();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    // --- menu ---

    @Override
    public Component getDisplayName() {
        return Component.translatable(getBlockState().getBlock().getDescriptionId());
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The dispenser's 3x3 grid matches the nine slots of UrnStore.SLOTS.
        return new DispenserMenu(containerId, inventory, this);
    }

    // --- geckolib ---

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Idle loops by default. "wake" and "sleep" play once when serverTick triggers them by
        // these names.
        controllers.add(new AnimationController<>("wobble", state -> state.setAndContinue(IDLE))
                .triggerableAnim("wake", RawAnimation.begin().thenPlay("wake"))
                .triggerableAnim("sleep", RawAnimation.begin().thenPlay("sleep")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
