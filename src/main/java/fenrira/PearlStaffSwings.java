/*
 * Keeps per-entity Pearl Staff state in weakly keyed, synchronized maps: a rotating pattern
 * counter and the running swing with its start tick. get discards a swing lazily once its
 * pattern's duration has passed.
 */
package fenrira;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** Shared identity for one Pearl Staff cast: same pattern and phase on server and observers. */
public final class PearlStaffSwings {
  public static final int SURGE = 0;
  public static final int CRESCENT = 1;
  public static final int DELUGE = 2;

  /**
   * Tick counts indexed by SURGE, CRESCENT and DELUGE; floorMod in the accessors keeps any pattern
   * value in range.
   */
  private static final int[] DURATION = {9, 13, 18};
  private static final int[] COOLDOWN = {11, 15, 22};

  public record Attack(int startTick, int pattern, boolean mainHand) {}

  private static final Map<LivingEntity, Attack> ACTIVE =
      Collections.synchronizedMap(new WeakHashMap<>());
  private static final Map<LivingEntity, Integer> CYCLE =
      Collections.synchronizedMap(new WeakHashMap<>());

  private PearlStaffSwings() {}

  public static int nextPattern(LivingEntity entity) {
    // The first call stores and returns 0; later calls return 1, 2, 0, 1, and so on.
    return CYCLE.merge(entity, 0, (value, ignored) -> (value + 1) % 3);
  }

  public static int duration(int pattern) {
    return DURATION[Math.floorMod(pattern, DURATION.length)];
  }

  public static int cooldown(int pattern) {
    return COOLDOWN[Math.floorMod(pattern, COOLDOWN.length)];
  }

  public static void start(LivingEntity entity, int pattern, boolean mainHand) {
    // Replaces any swing already stored for the entity.
    ACTIVE.put(entity, new Attack(entity.tickCount, pattern, mainHand));
  }

  public static Attack get(LivingEntity entity) {
    Attack attack = ACTIVE.get(entity);
    if (attack == null) return null;
    // A surge started at tick 100 stays live through tick 109 and is removed when get runs at tick
    // 110.
    if (entity.tickCount - attack.startTick() > duration(attack.pattern())) {
      ACTIVE.remove(entity);
      return null;
    }
    return attack;
  }

  public static float progress(Attack attack, float tick) {
    // For a crescent started at tick 100, tick 106.5 gives 6.5 / 13 = 0.5; ticks before the start
    // clamp to 0.
    return Mth.clamp(
        (tick - attack.startTick()) / duration(attack.pattern()), 0F, 1F);
  }
}
