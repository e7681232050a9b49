/*
 * Creates the loftwood wood type, using oak's block set type, and registers it by calling
 * WoodType's static register method through reflection. The registered instance is stored in
 * LOFTWOOD.
 */
package fenrira;

import java.lang.reflect.Method;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Registers the {@link WoodType} for loftwood through {@code WoodType}'s non-public
 * {@code register} method.
 */
public final class LoftwoodWoodType {

    private LoftwoodWoodType() {}

    public static final WoodType LOFTWOOD = register(new WoodType("fenrira:loftwood", BlockSetType.OAK));

    private static WoodType register(WoodType woodType) {
        try {
            Method m = WoodType.class.getDeclaredMethod("register", WoodType.class);
            m.setAccessible(true);
            // The register method is static, so it is invoked with a null receiver. Its return
            // value is the instance kept in LOFTWOOD.
            return (WoodType) m.invoke(null, woodType);
        } catch (ReflectiveOperationException e) {
            // This runs during static initialisation, so a failure here stops the class from
            // loading at all.
            throw new IllegalStateException("Failed to register the loftwood WoodType", e);
        }
    }
}
