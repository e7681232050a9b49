// Stand-in for Minecraft's DataComponentType: a typed key for item components, with a codec when one is known.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public final class DataComponentType<T> {
    private final Identifier id;
    private final Codec<T> codec;

    public DataComponentType(Identifier id, Codec<T> codecOrNull) {
        this.id = id;
        this.codec = codecOrNull;
    }

    public Identifier id() { return id; }

    /** The codec for saving this component, or null when the value type has none. */
    public Codec<T> codec() { return codec; }

    @Override public String toString() { return id.toString(); }
}
