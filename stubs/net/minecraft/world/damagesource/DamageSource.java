// Stand-in for Minecraft's DamageSource: the kind of damage (its vanilla message id) and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public String getMsgId() { return msgId; }

    /** The entity that hit (e.g. the projectile). */
    public Entity getDirectEntity() { return directEntity; }

    /** The entity responsible (e.g. the thrower). */
    public Entity getEntity() { return causingEntity; }

    @Override
    public String toString() { return "DamageSource(" + msgId + ")"; }
}
