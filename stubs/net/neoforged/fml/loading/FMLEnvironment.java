// Stand-in for FML's FMLEnvironment: only what fenrira calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Set once by the loader stand-in (net.neoforged.fml.ModLoader) before the mod is constructed. */
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return dist;
    }
}
