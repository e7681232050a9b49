/*
 * Registers four block entity types under the fenrira namespace, each built lazily from a factory
 * plus the blocks it may sit in. The create helper builds every type reflectively. It loads the
 * nested supplier interface of BlockEntityType and implements it with a dynamic proxy that
 * forwards create calls to the given BiFunction. It then hands that proxy and the block set to the
 * type's constructor. Each registry supplier calls get on a ModBlocks holder, so those blocks must
 * already be registered when these suppliers run.
 */
package fenrira;

import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "fenrira");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> SHADOW_BEACON =
            BLOCK_ENTITIES.register("shadow_beacon", () -> create(ShadowBeaconBlockEntity::new, ModBlocks.SHADOW_BEACON.get()));
    /**
     * Urn and shadow urn share UrnBlockEntity; here they differ only in the boolean passed to its
     * constructor.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> URN =
            BLOCK_ENTITIES.register("urn", () -> create((pos, state) -> new UrnBlockEntity(pos, state, false), ModBlocks.URN.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> SHADOW_URN =
            BLOCK_ENTITIES.register("shadow_urn", () -> create((pos, state) -> new UrnBlockEntity(pos, state, true), ModBlocks.SHADOW_URN.get()));
    /**
     * This type is valid only for the skysea pumpkin stem top block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<?>> SKYSEA_PUMPKIN_LEAVES =
            BLOCK_ENTITIES.register("skysea_pumpkin_leaves", () -> create(SkyseaPumpkinLeavesBlockEntity::new, ModBlocks.SKYSEA_PUMPKIN_STEM_TOP.get()));

    /**
     * The blocks end up in Set.of, which rejects null entries and throws IllegalArgumentException
     * on a repeated block, unwrapped by the catch below; passing no blocks yields an empty
     * valid-block set.
     */
    private static BlockEntityType<?> create(BiFunction<BlockPos, BlockState, BlockEntity> factory, Block... blocks) {
        try {
            // Passing false loads the interface without running its static initializer, and it is
            // resolved through the same class loader as BlockEntityType.
            Class<?> supplierType = Class.forName(
                    "net.minecraft.world.level.block.entity.BlockEntityType$BlockEntitySupplier",
                    false,
                    BlockEntityType.class.getClassLoader()
            );
            Object supplier = Proxy.newProxyInstance(
                    supplierType.getClassLoader(),
                    new Class<?>[]{supplierType},
                    (proxy, method, args) -> switch (method.getName()) {
                        case "create" -> factory.apply((BlockPos) args[0], (BlockState) args[1]);
                        case "toString" -> "fenrira block entity supplier";
                        // Object methods also reach this handler, so identity hashing and
                        // reference equality keep the proxy usable as a map key; any other
                        // interface method throws.
                        case "hashCode" -> System.identityHashCode(proxy);
                        case "equals" -> proxy == args[0];
                        default -> throw new UnsupportedOperationException(method.getName());
                    }
            );
            return (BlockEntityType<?>) BlockEntityType.class
                    .getDeclaredConstructor(supplierType, java.util.Set.class)
                    .newInstance(supplier, Set.of(blocks));
        } catch (ReflectiveOperationException exception) {
            // An absent class, an absent constructor or a constructor that throws all surface as
            // this unchecked exception while the register runs.
            throw new IllegalStateException("Could not create block entity type", exception);
        }
    }
}
