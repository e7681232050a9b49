// Stand-in for Minecraft's EntityGetter: only what fenrira calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate);

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate);

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        // Keeps spectators, while the game's two-argument form filters them out with
        // EntitySelector.NO_SPECTATORS.
        return getEntitiesOfClass(type, box, e -> true);
    }

    List<? extends Player> players();

    Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean excludeCreative);
}
