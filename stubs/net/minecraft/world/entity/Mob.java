// Stand-in for Minecraft's Mob: only what fenrira calls: goals run in priority order, target changes post an event.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }

    public LivingEntity getTarget() { return target; }

    /** Posts LivingChangeTargetEvent; a canceled event keeps the old target, else the event's (possibly changed) one is set. */
    public void setTarget(LivingEntity newTarget) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData spawnData) {
        // Minecraft also adds a random follow range bonus here and may make the mob left-handed;
        // this stub returns the data unchanged.
        return spawnData;
    }

    @Override
    protected int getExperienceReward(ServerLevel level, Entity killer) { return xpReward; }

    public void setPersistenceRequired() { this.persistenceRequired = true; }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }

    // ---- ticking ----

    @Override
    protected void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            playSound(getAmbientSound(), getSoundVolume(), getVoicePitch());
        }
    }

    /** On a server level: target goals, goals, navigation, the mob's own step, then move and look controls; then travel. */
    @Override
    public void aiStep() {
        // Minecraft's Mob runs this step from serverAiStep, also ticks sensing and a jump control,
        // and on alternate ticks only ticks the goals already running; this stub runs a full goal
        // selection on every tick.
        if (level() instanceof ServerLevel server && !isDeadOrDying()) {
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            customServerAiStep(server);
            moveControl.tick();
            lookControl.tick();
        }
        super.aiStep();
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    protected SoundEvent getAmbientSound() { return null; }

    public int getAmbientSoundInterval() { return 80; }

    // ---- saving ----

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        // Only persistence is saved here; Minecraft's Mob also saves fields such as NoAI,
        // LeftHanded and CanPickUpLoot.
        super.addAdditionalSaveData(output);
        output.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
    }
}
