// Stand-in for Minecraft's WaterAnimal: only what fenrira calls; breathes in water, runs out of air on land.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class WaterAnimal extends PathfinderMob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void baseTick() {
        int air = getAirSupply();
        super.baseTick();
        if (!isAlive()) return;
        if (isInWater()) {
            setAirSupply(300);
        } else if (--air <= -20) {
            setAirSupply(0);
            if (level() instanceof ServerLevel server) hurtServer(server, damageSources().drown(), 2.0F);
        } else {
            setAirSupply(air);
        }
    }

    @Override
    public int getAmbientSoundInterval() { return 120; }
}
