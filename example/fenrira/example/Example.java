/*
 * Boots the mod through the loader as a client would, then prints, for eight built-in registries,
 * how many entries sit under the mod's namespace, and finally how many display items the mod's
 * main creative tab holds. The load call has to come first, because every count is read from
 * registries that the load fills.
 */
package fenrira.example;

import fenrira.FenriRa;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Loads FenriRa as the client would and prints what it registered. */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT, FenriRa.class);

        print("blocks", BuiltInRegistries.BLOCK);
        print("items", BuiltInRegistries.ITEM);
        print("entity types", BuiltInRegistries.ENTITY_TYPE);
        print("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("features", BuiltInRegistries.FEATURE);
        print("structure types", BuiltInRegistries.STRUCTURE_TYPE);
        print("sound events", BuiltInRegistries.SOUND_EVENT);
        print("particle types", BuiltInRegistries.PARTICLE_TYPE);

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(
                Identifier.fromNamespaceAndPath(FenriRa.MODID, "main"));
        // A tab that is not registered prints 0 instead of failing.
        System.out.println("fenrira:main tab entries: " + (tab == null ? 0 : tab.getDisplayItems().size()));
    }

    private static void print(String what, Registry<?> registry) {
        // Counts by the namespace of each key only, so a registry with no fenrira entries prints
        // 0.
        long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(FenriRa.MODID)).count();
        System.out.println(what + ": " + count);
    }
}
