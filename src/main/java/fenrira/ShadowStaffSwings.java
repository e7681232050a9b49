package fenrira;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tracks shadow staff swings per entity: the slash cycle, the active swing and
 * its progress, and a keyframe sampler for the swing curves.
 */
public final class ShadowStaffSwings {

    public static final int DURATION_TICKS = 12;

    public record Swing(int startTick, int slash, boolean mainHand) {}

    /**
     * Synchronized because the client and an integrated server may both reach these maps; weak
     * keys let entities that are gone drop out.
     */
    private static final Map<LivingEntity, Swing> ACTIVE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<LivingEntity, Integer> SLASH_CYCLE = Collections.synchronizedMap(new WeakHashMap<>());

    private ShadowStaffSwings() {}

    /** Cycles -1 (left), 0 (center), 1 (right), starting with left. */
    public static int nextSlash(LivingEntity entity) {
        // An absent entry stores -1, so the first swing is left; after that it goes -1 → 0 → 1 →
        // -1.
        return SLASH_CYCLE.merge(entity, -1, (prev, one) -> prev >= 1 ? -1 : prev + 1);
    }

    public static void start(LivingEntity entity, int slash, boolean mainHand) {
        // Replaces any swing already running for the entity.
        ACTIVE.put(entity, new Swing(entity.tickCount, slash, mainHand));
    }

    /** The current swing, or null once it has run its course. */
    public static Swing get(LivingEntity entity) {
        Swing swing = ACTIVE.get(entity);
        if (swing == null) {
            return null;
        }
        // Kept through tick 12 after the start, although progress already reaches 1 at 12; removed
        // from tick 13 on.
        if (entity.tickCount - swing.startTick() > DURATION_TICKS) {
            ACTIVE.remove(entity);
            return null;
        }
        return swing;
    }

    /** 0-1 across the swing's duration. */
    public static float progress(Swing swing, float tick) {
        // The tick may include a partial tick: 6.5 ticks in gives 6.5 / 12 ≈ 0.54.
        return Mth.clamp((tick - swing.startTick()) / (float) DURATION_TICKS, 0F, 1F);
    }

    public static final int EASE_SMOOTH = 0;
    public static final int EASE_IN = 1;
    public static final int EASE_OUT = 2;

    /**
     * Evaluates a keyframe curve at normalized time t; each interval eases with
     * its own curve.
     */
    public static float sample(float t, float[] times, float[] values, int[] eases) {
        // Before the first key the first value is returned; past the last key, the last value.
        if (t <= times[0]) {
            return values[0];
        }
        for (int i = 0; i < times.length - 1; i++) {
            if (t <= times[i + 1]) {
                // The times must be strictly increasing, or this divides by zero; eases needs
                // times.length - 1 entries.
                float u = (t - times[i]) / (times[i + 1] - times[i]);
                u = switch (eases[i]) {
                    case EASE_IN -> u * u * u;            // slow start, snapped finish
                    case EASE_OUT -> 1F - (1F - u) * (1F - u) * (1F - u);
                    default -> u * u * (3F - 2F * u);     // smoothstep
                };
                return Mth.lerp(u, values[i], values[i + 1]);
            }
        }
        return values[values.length - 1];
    }
}
