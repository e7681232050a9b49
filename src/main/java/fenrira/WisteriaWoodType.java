package fenrira;

import java.lang.reflect.Method;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Holds the wisteria {@link WoodType}, registered through {@link WoodType}'s
 * non-public {@code register} method via reflection.
 */
public final class WisteriaWoodType {
    private WisteriaWoodType() {}

    /** The wisteria wood type, using the oak block set type. */
    public static final WoodType WISTERIA = register(new WoodType("fenrira:wisteria", BlockSetType.OAK));

    private static WoodType register(WoodType type) {
        try {
            // Found by name and parameter type, and invoked with null as a static method.
            Method register = WoodType.class.getDeclaredMethod("register", WoodType.class);
            register.setAccessible(true);
            return (WoodType) register.invoke(null, type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to register the wisteria WoodType", e);
        }
    }
}
