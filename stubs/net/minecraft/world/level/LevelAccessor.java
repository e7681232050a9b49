// Stand-in for Minecraft's LevelAccessor: only what fenrira calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;

public interface LevelAccessor extends ScheduledTickAccess, LevelReader, EntityGetter, LevelWriter {
    long getGameTime();

    RandomSource getRandom();

    void levelEvent(int type, BlockPos pos, int data);

    void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos);
}
