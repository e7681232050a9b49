// Stand-in for Minecraft's StructureTemplatePool: a registered pool a jigsaw start comes from (its pieces are not
// assembled by the stand-in, so their templates are not kept).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class StructureTemplatePool {
    /** A pool by registry id: written as its id, read back as the registered pool (an unbound reference if none). */
    public static final Codec<Holder<StructureTemplatePool>> CODEC = Codec.STRING.xmap(
            id -> {
                // Only an id is read; Minecraft's codec also reads a pool written inline.
                ResourceKey<StructureTemplatePool> key = ResourceKey.create(Registries.TEMPLATE_POOL, Identifier.parse(id));
                return BuiltInRegistries.registry(Registries.TEMPLATE_POOL).get(key)
                        .<Holder<StructureTemplatePool>>map(ref -> ref)
                        .orElseGet(() -> new Holder.Reference<>(key, null));
            },
            holder -> holder.unwrapKey().map(key -> key.identifier().toString())
                    .orElseThrow(() -> new IllegalArgumentException("Template pool without an id: " + holder)));
}
