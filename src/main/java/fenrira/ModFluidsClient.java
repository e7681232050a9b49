package fenrira;

import net.neoforged.bus.api.IEventBus;

/**
 * Client side of {@link ModFluids}. No fluid is registered, so there is nothing to set up.
 */
public final class ModFluidsClient {
    private ModFluidsClient() {
    }

    public static void init(IEventBus modBus) {
    }
}
