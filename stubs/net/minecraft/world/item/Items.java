// Stand-in for Minecraft's Items: only what fenrira calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The vanilla items the mod names, registered under minecraft ids. */
public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item NETHER_STAR = register("nether_star", new Item.Properties());

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        Item item = new Item(properties.setId(key));
        BuiltInRegistries.ITEM.register(key, item);
        return item;
    }
}
