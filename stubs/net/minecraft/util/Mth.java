// Stand-in for Minecraft's Mth: only the helpers fenrira calls.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;

    private Mth() {}

    /**
     * Exact Math.sin and Math.cos; Minecraft's Mth reads a lookup table, so results differ
     * slightly.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static long clamp(long v, long min, long max) { return v < min ? min : Math.min(v, max); }

    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
