/*
 * Registration helpers for blocks, items and the mod's creative tab. The block and item helpers
 * queue entries on the BLOCKS and ITEMS deferred registers and record each item holder in
 * TAB_ITEMS. init runs the register methods of the content classes, queues the tab and subscribes
 * onBuildTabContents, which fills the main tab from TAB_ITEMS when that tab is built. Every
 * registry supplier is stored and run later, which is why a block item's supplier can call get on
 * its block holder.
 */
package fenrira;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModContent {
    public static final DeferredRegister<Block> BLOCKS = 
        DeferredRegister.create(Registries.BLOCK, "fenrira");

    public static final DeferredRegister<Item> ITEMS = 
        DeferredRegister.create(Registries.ITEM, "fenrira");

    public static final DeferredRegister<CreativeModeTab> TABS = 
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fenrira");

    /**
     * Holds holders in call order, and that order becomes the tab order; it is read only when the
     * main tab is built. blockNoItem entries never appear here.
     */
    public static final List<DeferredHolder<Item, Item>> TAB_ITEMS = new ArrayList<>();

    /**
     * ResourceKey.create returns an interned key, so onBuildTabContents can compare this with the
     * event's key by reference.
     */
    public static final ResourceKey<CreativeModeTab> MAIN_TAB_KEY = ResourceKey.create(
        Registries.CREATIVE_MODE_TAB,
        Identifier.fromNamespaceAndPath("fenrira", "main")
    );

    private static ResourceKey<net.minecraft.world.level.block.Block> blockKey(String id) {
        return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("fenrira", id));
    }

    private static ResourceKey<Item> itemKey(String id) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("fenrira", id));
    }

    /**
     * Registers a block and a same-named BlockItem that takes its translation key from the block's
     * description prefix. The block key is set on props just before the factory runs. The item
     * supplier calls block.get(), so it relies on the block registry having been filled first.
     */
    public static DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> block(String name, Function<Block.Properties, net.minecraft.world.level.block.Block> factory, Block.Properties props) {
        ResourceKey<net.minecraft.world.level.block.Block> blockKey = blockKey(name);
        DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> block = BLOCKS.register(name, () -> factory.apply(props.setId(blockKey)));

        ResourceKey<Item> itemKey = itemKey(name);
        DeferredHolder<Item, Item> item = ITEMS.register(name,
            () -> new BlockItem(block.get(), new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        TAB_ITEMS.add(item);
        return block;
    }

    public static DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> block(String name, net.minecraft.world.level.block.Block.Properties props) {
        return block(name, net.minecraft.world.level.block.Block::new, props);
    }

    /**
     * Same as the first block helper, but the caller builds the item from the registered block and
     * the prepared item properties, for example a custom BlockItem subclass.
     */
    public static DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> block(String name, Function<Block.Properties, net.minecraft.world.level.block.Block> factory, Block.Properties props, BiFunction<net.minecraft.world.level.block.Block, Item.Properties, Item> itemFactory) {
        ResourceKey<net.minecraft.world.level.block.Block> blockKey = blockKey(name);
        DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> block = BLOCKS.register(name, () -> factory.apply(props.setId(blockKey)));

        ResourceKey<Item> itemKey = itemKey(name);
        DeferredHolder<Item, Item> item = ITEMS.register(name, () -> itemFactory.apply(block.get(), new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        TAB_ITEMS.add(item);
        return block;
    }

    /**
     * Registers only the block: no item is created and nothing is added to the creative tab.
     */
    public static DeferredHolder<net.minecraft.world.level.block.Block, net.minecraft.world.level.block.Block> blockNoItem(String name, Function<Block.Properties, net.minecraft.world.level.block.Block> factory, Block.Properties props) {
        ResourceKey<net.minecraft.world.level.block.Block> blockKey = blockKey(name);
        return BLOCKS.register(name, () -> factory.apply(props.setId(blockKey)));
    }

    /**
     * The given props object is keyed and passed to the factory only when the item registry runs.
     */
    public static DeferredHolder<Item, Item> item(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
        ResourceKey<Item> itemKey = itemKey(name);
        DeferredHolder<Item, Item> item = ITEMS.register(name, () -> factory.apply(props.setId(itemKey)));
        TAB_ITEMS.add(item);
        return item;
    }

    /**
     * Plain Item with default properties.
     */
    public static DeferredHolder<Item, Item> item(String name) {
        return item(name, Item::new, new Item.Properties());
    }

    /**
     * The properties supplier is called inside the registry supplier, so properties are built only
     * when the item itself is created.
     */
    public static DeferredHolder<Item, Item> item(String name, Function<Item.Properties, Item> factory, Supplier<Item.Properties> props) {
        ResourceKey<Item> itemKey = itemKey(name);
        DeferredHolder<Item, Item> item = ITEMS.register(name, () -> factory.apply(props.get().setId(itemKey)));
        TAB_ITEMS.add(item);
        return item;
    }

    /**
     * Like the supplier overload above, but always constructs a plain Item.
     */
    public static DeferredHolder<Item, Item> item(String name, Supplier<Item.Properties> props) {
        ResourceKey<Item> itemKey = itemKey(name);
        DeferredHolder<Item, Item> item = ITEMS.register(name, () -> new Item(props.get().setId(itemKey)));
        TAB_ITEMS.add(item);
        return item;
    }

    /**
     * The four register calls queue content and fill TAB_ITEMS before any tab is built;
     * registerTab queues the tab, and the listener goes on the bus passed in.
     */
    public static void init(IEventBus bus) {
        ModBlocks.register();
        ModItems.register();
        ModEquipment.register();
        ModFluids.register();
        registerTab();

        bus.addListener(ModContent::onBuildTabContents);
    }

    private static void registerTab() {
        // Placed in the top row at column 0; the icon supplier reads the amethyst holder only when
        // the icon is first needed, after items exist.
        TABS.register("main", () -> CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
            .title(Component.translatable("itemGroup.fenrira"))
            .icon(() -> new ItemStack(ModItems.AMETHYST.get()))
            .build());
    }

    private static void onBuildTabContents(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab, so every tab other than the main one returns here
        // untouched.
        if (event.getTabKey() != MAIN_TAB_KEY) {
            return;
        }
        
        for (DeferredHolder<Item, Item> holder : TAB_ITEMS) {
            event.accept(holder.get());
        }
    }
}
