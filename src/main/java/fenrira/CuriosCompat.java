package fenrira;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Optional Curios integration.
 */
public final class CuriosCompat {

    private CuriosCompat() {}

    /** Whether {@code entity} is wearing {@code item} in any Curios slot. */
    public static boolean isWorn(LivingEntity entity, Item item) {
        // Entities without a Curios inventory give null, which counts as not wearing the item.
        ICuriosItemHandler handler = CuriosApi.getCuriosInventoryOrNull(entity);
        return handler != null && handler.isEquipped(item);
    }
}
