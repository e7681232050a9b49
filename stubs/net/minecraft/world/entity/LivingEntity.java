// Stand-in for Minecraft's LivingEntity: only what fenrira calls: health and damage, air, effects, held items, item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Adds health, hurt timing, drowning, effects, equipment and timed item use to Entity, ticking
 * them in baseTick and moving by input in aiStep and travel. Several of the game's rules are left
 * out, as noted at the lines concerned.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int hurtTime;
    public int invulnerableTime;
    private float lastHurt;
    public int deathTime;
    public float xxa, yya, zza;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private InteractionHand usedHand;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributeSupplier = supplier != null ? supplier : createLivingAttributes().build();
        this.health = (float) getAttribute(Attributes.MAX_HEALTH).getValue(); // nothing is worn yet
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.OXYGEN_BONUS).add(Attributes.MOVEMENT_EFFICIENCY)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.SUBMERGED_MINING_SPEED);
    }

    // ---- attributes and health ----

    /** The entity's instance of the attribute, or null when its type does not have it. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance);
    }

    /** The base value plus the modifiers of the stacks in the slots they name, within range. */
    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) return attribute.value().sanitizeValue(attribute.value().getDefaultValue());
        // Every modifier amount is added flat whatever its operation, and active effects add
        // nothing; the game applies add-value, multiplied-base and multiplied-total operations in
        // turn.
        double value = instance.getBaseValue();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            for (ItemAttributeModifiers.Entry e : getItemBySlot(slot).getItem().getAttributeModifiers().modifiers()) {
                if (e.attribute().equals(attribute) && e.slot().test(slot)) value += e.modifier().amount();
            }
        }
        return attribute.value().sanitizeValue(value);
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    /**
     * Lowers health by the amount and plays the hurt or death sound (the dead are removed 20 ticks later). For 10 ticks
     * after a hit only a bigger hit counts, and then only by what it exceeds the last one.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Armor, protection enchantments and the Resistance effect do not lower the amount, and no
        // knockback is applied, all of which the game does.
        if (isRemoved() || isDeadOrDying() || amount <= 0.0F) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            setHealth(health - (amount - lastHurt));
        } else {
            setHealth(health - amount);
            invulnerableTime = 20;
            hurtTime = 10;
        }
        lastHurt = amount;
        if (source.getEntity() instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = tickCount;
        }
        if (isDeadOrDying()) {
            playSound(getDeathSound(), getSoundVolume(), getVoicePitch());
        } else {
            playSound(getHurtSound(source), getSoundVolume(), getVoicePitch());
        }
        return true;
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        // The safe fall distance is fixed at 3 blocks, and the SAFE_FALL_DISTANCE and
        // FALL_DAMAGE_MULTIPLIER attributes that the game uses are ignored; e.g. a 5.5-block fall
        // gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil((fallDistance - 3.0) * multiplier);
        if (damage <= 0) return false;
        if (level() instanceof ServerLevel server) hurtServer(server, source, damage);
        return true;
    }

    public boolean isPushable() { return isAlive(); }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        setHealth(input.getFloatOr("Health", getMaxHealth()));
    }

    // ---- ticking ----

    @Override
    public void tick() {
        double x0 = getX(), z0 = getZ();
        baseTick();
        if (isUsingItem()) tickUsingItem();
        aiStep();
        // The limbs swing faster the farther it went this tick, at full speed from a quarter block.
        walkAnimation.update((float) Math.min(Math.hypot(getX() - x0, getZ() - z0) * 4.0, 1.0), 0.4F);
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isAlive()) tickAir();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
        if (isDeadOrDying() && ++deathTime >= 20 && !(this instanceof Player)) {
            // Hurt by a player in its last five seconds, it leaves its experience.
            if (level() instanceof ServerLevel server && lastHurtByPlayer != null && tickCount - lastHurtByPlayerTime <= 100) {
                ExperienceOrb.award(server, position(), getExperienceReward(server, lastHurtByPlayer));
            }
            remove(RemovalReason.KILLED);
        }
    }

    /** The experience it leaves when a player kills it: none for a plain living entity. */
    protected int getExperienceReward(ServerLevel level, Entity killer) { return 0; }

    /** Underwater air runs down (oxygen bonus gives a chance to keep it); at -20 the entity drowns a little. */
    private void tickAir() {
        boolean invulnerable = this instanceof Player p && p.getAbilities().invulnerable;
        // The Water Breathing effect is not checked, unlike the game, so an entity that has it
        // still loses air.
        if (isUnderWater()) {
            if (invulnerable) return;
            int bonus = (int) getAttributeValue(Attributes.OXYGEN_BONUS);
            if (bonus <= 0 || random.nextInt(bonus + 1) == 0) setAirSupply(getAirSupply() - 1);
            if (getAirSupply() <= -20) {
                setAirSupply(0);
                if (level() instanceof ServerLevel server) hurtServer(server, damageSources().drown(), 2.0F);
            }
        } else if (getAirSupply() < getMaxAirSupply()) {
            setAirSupply(Math.min(getAirSupply() + 4, getMaxAirSupply()));
        }
    }

    public void aiStep() {
        if (isDeadOrDying()) xxa = yya = zza = 0;
        if (jumping && onGround()) jumpFromGround();
        travel(new Vec3(xxa, yya, zza));
    }

    /** Input (strafe, up, forward) accelerates the entity; it moves, then gravity and drag apply. */
    public void travel(Vec3 input) {
        if (isInWater()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 m = getDeltaMovement().scale(0.8);
            setDeltaMovement(m.x, m.y - getGravity() / 16.0, m.z);
        } else {
            // Acceleration is fixed at 0.1 on ground and 0.02 in air; the game scales it by the
            // MOVEMENT_SPEED attribute and the friction of the block underfoot, so ice is not
            // slippery here.
            moveRelative(onGround() ? 0.1F : 0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 m = getDeltaMovement();
            double drag = onGround() ? 0.546 : 0.91;
            setDeltaMovement(m.x * drag, (m.y - getGravity()) * 0.98, m.z * drag);
        }
    }

    protected boolean jumping;

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    /** A jump lifts by 0.42, times the jump factor of the block underfoot. */
    protected void jumpFromGround() {
        Vec3 m = getDeltaMovement();
        // The JUMP_STRENGTH attribute, the Jump Boost effect and the sprint jump's forward push,
        // all used by the game, are left out.
        setDeltaMovement(m.x, 0.42 * getBlockJumpFactor(), m.z);
    }

    @Override
    protected double getDefaultGravity() { return 0.08; }

    // ---- effects ----

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /** Adds the effect, or upgrades a weaker/shorter one already running. */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffect key = effect.getEffect().value();
        MobEffectInstance old = effects.get(key);
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) {
            return false;
        }
        effects.put(key, effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect.value()) != null; }

    // ---- equipment and item use ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemBySlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    /** Starts using the item in the hand for its use duration (items without one are not used). */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        int duration = stack.getItem().getUseDuration(stack, this);
        if (duration <= 0) return;
        usedHand = hand;
        useItem = stack;
        useItemRemaining = duration;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    /** The user lets go early: the item's releaseUsing gets the ticks left. */
    public void releaseUsingItem() {
        if (!isUsingItem()) return;
        ItemStack stack = useItem;
        int left = useItemRemaining;
        stopUsingItem();
        stack.getItem().releaseUsing(stack, level(), this, left);
    }

    private void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        usedHand = null;
        useItemRemaining = 0;
    }

    private void tickUsingItem() {
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (--useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            ItemStack stack = useItem;
            stopUsingItem();
            setItemInHand(hand, stack.getItem().finishUsingItem(stack, level(), this));
        }
    }

    // ---- sounds ----

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1.0F; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }

    public void makeSound(SoundEvent sound) {
        playSound(sound, getSoundVolume(), getVoicePitch());
    }
}
