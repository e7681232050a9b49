// Stand-in for Curios' CuriosApi: only what fenrira calls.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** The entity's Curios inventory, or null when it has none. */
    public static synchronized ICuriosItemHandler getCuriosInventoryOrNull(LivingEntity entity) {
        return INVENTORIES.get(entity);
    }

    /** Gives an entity a Curios inventory (Curios itself attaches these; tests do it here). */
    public static synchronized void setCuriosInventory(LivingEntity entity, ICuriosItemHandler inventory) {
        INVENTORIES.put(entity, inventory);
    }
}
