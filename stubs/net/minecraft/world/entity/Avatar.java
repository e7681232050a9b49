// Stand-in for Minecraft's Avatar: only what fenrira calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    /**
     * Plain field here, not synced entity data.
     */
    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    protected Avatar(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public HumanoidArm getMainArm() { return mainArm; }

    public void setMainArm(HumanoidArm arm) { this.mainArm = arm; }
}
