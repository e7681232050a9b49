// Stand-in for Minecraft's DataComponents: only the component types fenrira names.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = create("enchantment_glint_override", Codec.BOOL);
    /**
     * No codec here; Minecraft's equippable component has one.
     */
    public static final DataComponentType<Equippable> EQUIPPABLE = create("equippable", null);

    private DataComponents() {}

    private static <T> DataComponentType<T> create(String id, Codec<T> codec) {
        return new DataComponentType<>(Identifier.withDefaultNamespace(id), codec);
    }
}
