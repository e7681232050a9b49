package fenrira;

import java.lang.reflect.Method;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * The Beach Plum wood type, paired with the oak
 * {@link net.minecraft.world.level.block.state.properties.BlockSetType}.
 */
public final class BeachPlumWoodType {
    private BeachPlumWoodType() {}

    /**
     * Registration runs when this class is first initialised; the returned instance becomes the
     * field.
     */
    public static final WoodType BEACH_PLUM = register(new WoodType("fenrira:beach_plum", BlockSetType.OAK));

    /**
     * Calls {@code WoodType.register} reflectively at class init; a failed lookup fails loudly
     * instead of silently dropping the wood type.
     */
    private static WoodType register(WoodType type) {
        try {
            // The lookup is by exact name and signature. If it fails, class init throws, rather
            // than leaving an unregistered type.
            Method register = WoodType.class.getDeclaredMethod("register", WoodType.class);
            register.setAccessible(true);
            return (WoodType) register.invoke(null, type);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Failed to register the beach plum WoodType", exception);
        }
    }
}
