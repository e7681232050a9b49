/*
 * Creates and holds the mod's item holders. register() first walks the gem names in ModBlocks.GEMS
 * and the fixed PLAIN list, then creates every other item through ModContent.item with its own
 * factory and Item.Properties: food values, stack sizes, and boat, sign or wall-block item
 * wrappers. Holders that other code needs are kept in static fields, which stay null until
 * register() has run, and GEM_ITEMS is appended to on each call. Where a factory or its properties
 * need another registry entry (an entity type, a block, the empty jar), the .get() sits inside a
 * lambda, so it runs only when that lambda is invoked.
 */
package fenrira;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModItems {
    /**
     * Saturation is derived from nutrition and the modifier; food(6, 0.6f) for the salads gives 6
     * × 0.6 × 2 = 7.2 saturation.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder()
                .nutrition(nutrition)
                .saturationModifier(saturation)
                .build();
    }
    /**
     * One holder per ModBlocks.GEMS entry, in that order; filled only by register().
     */
    public static final List<DeferredHolder<Item, Item>> GEM_ITEMS = new ArrayList<>();
    /**
     * Like the holder fields below, this stays null until register() assigns it, so reading it
     * earlier throws on .get().
     */
    public static DeferredHolder<Item, Item> DART;
    /**
     * Poisoned variant of Darts.
     */
    public static DeferredHolder<Item, Item> POISON_DART;

    public static DeferredHolder<Item, Item> MUD_BALL;

    public static DeferredHolder<Item, Item> LOFTWOOD_BOAT;

    public static DeferredHolder<Item, Item> LOFTWOOD_CHEST_BOAT;

    public static DeferredHolder<Item, Item> WISTERIA_BOAT;
    public static DeferredHolder<Item, Item> WISTERIA_CHEST_BOAT;

    public static DeferredHolder<Item, Item> AMETHYST;

    public static DeferredHolder<Item, Item> SHADOW_STAFF;

    public static DeferredHolder<Item, Item> PEARL_STAFF;

    /**
     * Each name here gets the one-argument ModContent.item overload. Only depleted_ancient_staff
     * and empty_jar are also copied into fields, by exact string match in register().
     */
    private static final String[] PLAIN = { "mud_brick", "ash", "celestial_crystal_shard", "poison",
            "depleted_ancient_staff", "ancient_staff_handle", "ancient_staff_pole", "ancient_staff_topper", "empty_jar" };

    /**
     * Set only when PLAIN contains exactly "depleted_ancient_staff"; renaming that entry leaves
     * this null.
     */
    public static DeferredHolder<Item, Item> DEPLETED_STAFF;

    public static DeferredHolder<Item, Item> STONE_TABLET;

    public static DeferredHolder<Item, Item> AQUATIC_CHARM;

    public static DeferredHolder<Item, Item> BEACH_PLUM_BOAT;
    public static DeferredHolder<Item, Item> BEACH_PLUM_CHEST_BOAT;

    /**
     * Read by the skysea_pumpkin_preserve supplier, so it must be set, by the PLAIN loop, before
     * that supplier runs.
     */
    public static DeferredHolder<Item, Item> EMPTY_JAR;

    /**
     * Returns a fresh Properties on each call for the three salads: single stack, 6 nutrition at
     * 0.6, and eating leaves a bowl.
     */
    private static Item.Properties saladProps() {
        return new Item.Properties()
                .stacksTo(1)
                .food(food(6, 0.6f))
                .usingConvertsTo(Items.BOWL);
    }

    public static void register() {
        for (String gem : ModBlocks.GEMS) {
            DeferredHolder<Item, Item> gemItem = ModContent.item(gem);
            GEM_ITEMS.add(gemItem);
            // If GEMS has no "amethyst" entry, AMETHYST stays null.
            if ("amethyst".equals(gem)) {
                AMETHYST = gemItem;
            }
        }
        // Plain items; a few of them are also kept in fields.
        for (String path : PLAIN) {
            DeferredHolder<Item, Item> it = ModContent.item(path);
            if ("depleted_ancient_staff".equals(path)) {
                DEPLETED_STAFF = it;
            }
            // The PLAIN loop runs before the preserve registration near the end of register(), so
            // EMPTY_JAR is non-null when the preserve's properties supplier reads EMPTY_JAR.get().
            if ("empty_jar".equals(path)) {
                EMPTY_JAR = it;
            }
        }
        DART = ModContent.item("dart");
        POISON_DART = ModContent.item("poison_dart");
        // Raw and smelted Lead.
        ModContent.item("raw_lead");
        ModContent.item("lead_ingot");
        // Uses its own item class, and stacks to 16 rather than the default.
        MUD_BALL = ModContent.item("mud_ball", MudBallItem::new, new Item.Properties().stacksTo(16));

        // Abyssal Goop.
        ModContent.item("abyssal_goop");
        // Belladonna Berries: poison status effect for 7 seconds when eaten.
        ModContent.item("belladonna_berries", Item::new, new Item.Properties().food(
                food(2, 0.1f),
                Consumable.builder()
                        .onConsume(new ApplyStatusEffectsConsumeEffect(
                                new MobEffectInstance(MobEffects.POISON, 140, 1)))
                        .build()));
        ModContent.item("shadow_star");
        // Kept in a field because ModItemsClient registers the arm pose and hand transform against
        // SHADOW_STAFF.get().
        SHADOW_STAFF = ModContent.item("shadow_staff", ShadowStaffItem::new,
                new Item.Properties().stacksTo(1));

        // Single stack; the attribute modifiers come from PearlStaffItem.heldAttributes().
        PEARL_STAFF = ModContent.item("pearl_staff", PearlStaffItem::new,
                new Item.Properties().stacksTo(1).attributes(PearlStaffItem.heldAttributes()));

        // The entity type is looked up inside the factory lambda, not while register() runs, so
        // ModEntities.LOFTWOOD_BOAT is read only when the item is built.
        LOFTWOOD_BOAT = ModContent.item("loftwood_boat",
                p -> new BoatItem(ModEntities.LOFTWOOD_BOAT.get(), p),
                new Item.Properties().stacksTo(1));
        LOFTWOOD_CHEST_BOAT = ModContent.item("loftwood_chest_boat",
                p -> new BoatItem(ModEntities.LOFTWOOD_CHEST_BOAT.get(), p),
                new Item.Properties().stacksTo(1));

        // The supplier overload is used because the properties themselves call
        // ModEntities.PIXIE.get(); the lambda delays that call until the supplier is invoked.
        ModContent.item("pixie_spawn_egg", SpawnEggItem::new,
                () -> new Item.Properties().spawnEgg(ModEntities.PIXIE.get()));

        ModContent.item("moth_spawn_egg", SpawnEggItem::new,
                () -> new Item.Properties().spawnEgg(ModEntities.MOTH.get()));

        // Despite its name this is a spawn egg, for ModEntities.SHRIMP.
        ModContent.item("shrimp_roe", SpawnEggItem::new,
                () -> new Item.Properties().spawnEgg(ModEntities.SHRIMP.get()));

        ModContent.item("cackler_spawn_egg", SpawnEggItem::new,
                () -> new Item.Properties().spawnEgg(ModEntities.CACKLER.get()));

        // The glint override set to true makes the stack show the enchantment glint without any
        // enchantments.
        ModContent.item("ancient_staff", AncientStaffItem::new,
                new Item.Properties()
                        .stacksTo(1).component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));

        // Dart Blower.
        ModContent.item("dart_blower", DartBlowerItem::new, new Item.Properties().stacksTo(1));

        // Plain edible foods.
        ModContent.item("persimmon", Item::new, new Item.Properties().food(food(3, 0.3f)));
        ModContent.item("wild_carrots", Item::new, new Item.Properties().food(food(3, 0.3f)));

        ModContent.item("sunflower_seeds", Item::new, new Item.Properties().food(food(1, 0.1f)));

        ModContent.item("raw_shrimp", Item::new, new Item.Properties().food(food(2, 0.1f)));
        ModContent.item("cooked_shrimp", Item::new, new Item.Properties().food(food(5, 0.6f)));

        // Each salad gets its own Properties instance from saladProps().
        ModContent.item("fruit_salad", Item::new, saladProps());
        ModContent.item("veggie_salad", Item::new, saladProps());
        ModContent.item("shroom_salad", Item::new, saladProps());

        // A SignItem pairs the standing and wall blocks; which one is placed depends on the face
        // that is clicked.
        ModContent.item("loftwood_sign",
                p -> new SignItem(ModBlocks.LOFTWOOD_SIGN.get(), ModBlocks.LOFTWOOD_WALL_SIGN.get(), p),
                new Item.Properties().stacksTo(16));
        ModContent.item("loftwood_hanging_sign",
                p -> new HangingSignItem(ModBlocks.LOFTWOOD_HANGING_SIGN.get(),
                        ModBlocks.LOFTWOOD_WALL_HANGING_SIGN.get(), p),
                new Item.Properties().stacksTo(16));

        // Wisteria Boat.
        WISTERIA_BOAT = ModContent.item("wisteria_boat",
                p -> new BoatItem(ModEntities.WISTERIA_BOAT.get(), p),
                new Item.Properties().stacksTo(1));
        WISTERIA_CHEST_BOAT = ModContent.item("wisteria_chest_boat",
                p -> new BoatItem(ModEntities.WISTERIA_CHEST_BOAT.get(), p),
                new Item.Properties().stacksTo(1));

        ModContent.item("wisteria_sign",
                p -> new SignItem(ModBlocks.WISTERIA_SIGN.get(), ModBlocks.WISTERIA_WALL_SIGN.get(), p),
                new Item.Properties().stacksTo(16));
        ModContent.item("wisteria_hanging_sign",
                p -> new HangingSignItem(ModBlocks.WISTERIA_HANGING_SIGN.get(),
                        ModBlocks.WISTERIA_WALL_HANGING_SIGN.get(), p),
                new Item.Properties().stacksTo(16));

        // SkySea Pearl
        ModContent.item("skysea_pearl");

        // Sky Polyp Fans. The wall-standing item is the standing block's item, flipped to the wall form by place context.
        ModContent.item("sky_polyp_fan",
                p -> new StandingAndWallBlockItem(ModBlocks.SKY_POLYP_FAN.get(),
                        ModBlocks.SKY_POLYP_WALL_FAN.get(), Direction.DOWN, p),
                new Item.Properties().useBlockDescriptionPrefix());
        // Same pattern as sky_polyp_fan: standing block, wall block, Direction.DOWN, and the
        // block's description key for the item name.
        ModContent.item("dead_sky_polyp_fan",
                p -> new StandingAndWallBlockItem(ModBlocks.DEAD_SKY_POLYP_FAN.get(),
                        ModBlocks.DEAD_SKY_POLYP_WALL_FAN.get(), Direction.DOWN, p),
                new Item.Properties().useBlockDescriptionPrefix());
        ModContent.item("lumen_polyp_fan",
                p -> new StandingAndWallBlockItem(ModBlocks.LUMEN_POLYP_FAN.get(),
                        ModBlocks.LUMEN_POLYP_WALL_FAN.get(), Direction.DOWN, p),
                new Item.Properties().useBlockDescriptionPrefix());
        ModContent.item("dead_lumen_polyp_fan",
                p -> new StandingAndWallBlockItem(ModBlocks.DEAD_LUMEN_POLYP_FAN.get(),
                        ModBlocks.DEAD_LUMEN_POLYP_WALL_FAN.get(), Direction.DOWN, p),
                new Item.Properties().useBlockDescriptionPrefix());

        // Stone Tablet.
        STONE_TABLET = ModContent.item("stone_tablet", StoneTabletItem::new,
                new Item.Properties());

        // Pixie Dust.
        ModContent.item("pixie_dust");

        // Aquatic Charm
        AQUATIC_CHARM = ModContent.item("aquatic_charm", Item::new, new Item.Properties()
                .stacksTo(1).component(DataComponents.EQUIPPABLE,
                        Equippable.builder(EquipmentSlot.CHEST)
                                .setEquipSound(SoundEvents.ARMOR_EQUIP_GENERIC)
                                .build()));

        // Beach Plums.
        ModContent.item("beach_plum", Item::new, new Item.Properties().food(food(4, 0.3f)));

        // SkySea Pumpkin Clove: edible, and places a seedling.
        ModContent.item("skysea_pumpkin_clove",
                p -> new BlockItem(ModBlocks.SKYSEA_PUMPKIN_SEEDLING.get(), p),
                new Item.Properties().food(food(2, 0.2f)).useItemDescriptionPrefix());

        // SkySea Pumpkin Preserve: consumed like a honey bottle, leaves an empty jar.
        ModContent.item("skysea_pumpkin_preserve", Item::new, () -> new Item.Properties()
                .stacksTo(16)
                .food(food(8, 0.8f), Consumables.HONEY_BOTTLE)
                .usingConvertsTo(EMPTY_JAR.get()));

        // Beach Plum Boat.
        BEACH_PLUM_BOAT = ModContent.item("beach_plum_boat",
                p -> new BoatItem(ModEntities.BEACH_PLUM_BOAT.get(), p),
                new Item.Properties().stacksTo(1));
        // Same shape as the loftwood and wisteria boats: single stack, entity type read inside the
        // factory.
        BEACH_PLUM_CHEST_BOAT = ModContent.item("beach_plum_chest_boat",
                p -> new BoatItem(ModEntities.BEACH_PLUM_CHEST_BOAT.get(), p),
                new Item.Properties().stacksTo(1));

        // Standing and hanging sign items stack to 16 like the loftwood and wisteria signs above.
        ModContent.item("beach_plum_sign",
                p -> new SignItem(ModBlocks.BEACH_PLUM_SIGN.get(), ModBlocks.BEACH_PLUM_WALL_SIGN.get(), p),
                new Item.Properties().stacksTo(16));
        ModContent.item("beach_plum_hanging_sign",
                p -> new HangingSignItem(ModBlocks.BEACH_PLUM_HANGING_SIGN.get(),
                        ModBlocks.BEACH_PLUM_WALL_HANGING_SIGN.get(), p),
                new Item.Properties().stacksTo(16));
    }
}
