/*
 * Defines the mod's armor materials and registers its tools, scythes, armor sets, two special
 * boots and head-slot flower bands through ModContent.item. The materials are static constants
 * built from small helpers for the defense map, repair tag and equipment asset key, all under the
 * "fenrira" namespace. Calling register creates every item, and each item's properties are built
 * lazily inside the supplier passed to ModContent.item.
 */
package fenrira;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public class ModEquipment {
    private static ResourceKey<EquipmentAsset> assetKey(String name) {
        return ResourceKey.create(EquipmentAssets.ROOT_ID,
                Identifier.fromNamespaceAndPath("fenrira", name));
    }

    private static TagKey<Item> repairTag(String name) {
        return TagKey.create(Registries.ITEM,
                Identifier.fromNamespaceAndPath("fenrira", name));
    }

    /**
     * EnumMap keeps one entry per armor piece; callers pass the values in helmet, chestplate,
     * leggings, boots order.
     */
    private static Map<ArmorType, Integer> defense(
            int helmet, int chestplate, int leggings, int boots) {
        Map<ArmorType, Integer> defense = new EnumMap<>(ArmorType.class);
        defense.put(ArmorType.HELMET, helmet);
        defense.put(ArmorType.CHESTPLATE, chestplate);
        defense.put(ArmorType.LEGGINGS, leggings);
        defense.put(ArmorType.BOOTS, boots);
        return defense;
    }

    /**
     * Arguments follow the ArmorMaterial record: durability multiplier, per-piece defense,
     * enchantability, equip sound, toughness, knockback resistance, repair tag, asset key.
     * Amethyst's set defense sums to 3+8+6+3 = 20.
     */
    public static final ArmorMaterial MUD = new ArmorMaterial(
            5, defense(1, 3, 2, 1), 9, SoundEvents.ARMOR_EQUIP_LEATHER, 0f, 0f,
            repairTag("repairs_mud_armor"), assetKey("mud"));

    public static final ArmorMaterial AMETHYST = new ArmorMaterial(
            37, defense(3, 8, 6, 3), 25, SoundEvents.ARMOR_EQUIP_NETHERITE, 3f, 0.1f,
            repairTag("repairs_amethyst_armor"), assetKey("amethyst"));

    /**
     * Only the boots entry matters because the material is used only for boots; it shares the mud
     * armor repair tag.
     */
    public static final ArmorMaterial WADING = new ArmorMaterial(
            13, defense(0, 0, 0, 2), 9, SoundEvents.ARMOR_EQUIP_LEATHER, 0f, 0f,
            repairTag("repairs_mud_armor"), assetKey("wading_boots"));

    public static final ArmorMaterial FLIPPERS = new ArmorMaterial(
            13, defense(0, 0, 0, 1), 9, SoundEvents.ARMOR_EQUIP_LEATHER, 0f, 0f,
            repairTag("repairs_mud_armor"), assetKey("flippers"));

    /**
     * Each name serves as both the item id and the equipment asset name in the loop in register.
     */
    public static final String[] FLOWER_BANDS = {
            "dull_flower_band", "plain_flower_band", "lush_flower_band", "exotic_flower_band"
    };

    /**
     * Both modifiers apply only to the FEET slot group. Their ids come from the item id plus a
     * suffix, for example "wading_boots_armor" and "wading_boots_movement", so the two items never
     * share a modifier id.
     */
    private static ItemAttributeModifiers bootAttributes(double armor,
                                                         Holder<Attribute> movement,
                                                         double movementAmount, String id) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR, new AttributeModifier(
                        Identifier.fromNamespaceAndPath("fenrira", id + "_armor"),
                        armor, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.FEET)
                .add(movement, new AttributeModifier(
                        Identifier.fromNamespaceAndPath("fenrira", id + "_movement"),
                        movementAmount, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.FEET)
                .build();
    }

    public static void register() {
        toolSet("mud", ToolMaterial.STONE);
        toolSet("amethyst", ToolMaterial.DIAMOND);

        scythe("wood_scythe", ToolMaterial.WOOD, 1);
        scythe("stone_scythe", ToolMaterial.STONE, 1);
        scythe("iron_scythe", ToolMaterial.IRON, 2);
        scythe("gold_scythe", ToolMaterial.GOLD, 2);
        scythe("diamond_scythe", ToolMaterial.DIAMOND, 2);
        scythe("mud_scythe", ToolMaterial.STONE, 1);
        scythe("amethyst_scythe", ToolMaterial.DIAMOND, 2);

        armorSet("mud", MUD);
        armorSet("amethyst", AMETHYST);

        // attributes is called after humanoidArmor, so this list takes the place of the
        // material-derived modifiers; for that reason the armor value is restated (2 here, 1 for
        // flippers), matching the boots defense.
        ModContent.item("wading_boots", () -> new Item.Properties()
                .humanoidArmor(WADING, ArmorType.BOOTS)
                .attributes(bootAttributes(2, Attributes.MOVEMENT_EFFICIENCY, 1.0, "wading_boots")));
        ModContent.item("flippers", () -> new Item.Properties()
                .humanoidArmor(FLIPPERS, ArmorType.BOOTS)
                .attributes(bootAttributes(1, Attributes.WATER_MOVEMENT_EFFICIENCY, 0.5, "flippers")));

        for (String band : FLOWER_BANDS) {
            // The enhanced-for variable is effectively final in each iteration, so every supplier
            // captures its own band name.
            ModContent.item(band, () -> new Item.Properties()
                    .stacksTo(1)
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.HEAD)
                                    .setAsset(assetKey(band))
                                    .setDamageOnHurt(false)
                                    .setEquipOnInteract(true)
                                    .setSwappable(true)
                                    .build()));
        }
    }

    private static void toolSet(String name, ToolMaterial material) {
        // The two float arguments are the attack damage bonus and the attack speed modifier; -2.8
        // on the base speed of 4.0 gives 1.2 attacks per second.
        ModContent.item(name + "_pickaxe", () -> new Item.Properties()
                .pickaxe(material, 1.0f, -2.8f));
        // The axe, shovel and hoe are built as their own item classes rather than through
        // Properties helpers, which keeps the right-click block behavior those classes carry.
        ModContent.item(name + "_axe", props -> new AxeItem(material, 6.0f, -3.1f, props),
                Item.Properties::new);
        ModContent.item(name + "_shovel", props -> new ShovelItem(material, 1.5f, -3.0f, props),
                Item.Properties::new);
        ModContent.item(name + "_sword", () -> new Item.Properties()
                .sword(material, 3.0f, -2.4f));
        // The hoe's negative damage bonus offsets the material's damage bonus.
        ModContent.item(name + "_hoe", props -> new HoeItem(material, -2.0f, -1.0f, props),
                Item.Properties::new);
    }

    /**
     * register passes radius 1 for wood, stone and mud scythes and 2 for iron, gold, diamond and
     * amethyst; all scythes share damage 2.0 and speed -2.8.
     */
    private static void scythe(String name, ToolMaterial material, int radius) {
        ModContent.item(name, props -> new ScytheItem(material, radius, 2.0f, -2.8f, props),
                Item.Properties::new);
    }

    /**
     * Item ids follow the pattern name plus piece suffix, such as "mud_helmet", and all four
     * pieces take their durability and defense from the one material.
     */
    private static void armorSet(String name, ArmorMaterial material) {
        ModContent.item(name + "_helmet", () -> new Item.Properties()
                .humanoidArmor(material, ArmorType.HELMET));
        ModContent.item(name + "_chestplate", () -> new Item.Properties()
                .humanoidArmor(material, ArmorType.CHESTPLATE));
        ModContent.item(name + "_leggings", () -> new Item.Properties()
                .humanoidArmor(material, ArmorType.LEGGINGS));
        ModContent.item(name + "_boots", () -> new Item.Properties()
                .humanoidArmor(material, ArmorType.BOOTS));
    }
}
