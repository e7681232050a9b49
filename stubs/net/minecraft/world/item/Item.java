// Stand-in for Minecraft's Item: only what fenrira calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    /** Block to its item; filled by {@link BlockItem}'s constructor. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final ResourceKey<Item> key;
    private final String descriptionId;
    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties food;
    private final Consumable consumable;
    private final Item usingConvertsTo;
    private final ItemAttributeModifiers attributes;
    private final Tool tool;
    private final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        this.key = properties.id;
        String kind = properties.blockPrefix ? "block" : "item";
        // A missing id gives a placeholder description id in this stub; Minecraft's Item fails
        // when the id was never set.
        this.descriptionId = key == null ? kind + ".unregistered"
                : kind + "." + key.identifier().getNamespace() + "." + key.identifier().getPath().replace('/', '.');
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
        this.consumable = properties.consumable;
        this.usingConvertsTo = properties.usingConvertsTo;
        this.attributes = properties.attributes;
        this.tool = properties.tool;
        this.components = Map.copyOf(properties.components);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    // --- values from the properties ---

    public String getDescriptionId() {
        return descriptionId;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public FoodProperties getFood() {
        return food;
    }

    public Consumable getConsumable() {
        return consumable;
    }

    public Item getUsingConvertsTo() {
        return usingConvertsTo;
    }

    public ItemAttributeModifiers getAttributeModifiers() {
        return attributes;
    }

    public Tool getTool() {
        return tool;
    }

    /** Default components every new stack of this item starts with. */
    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    // --- hooks ---

    /** Consumables start being used; swappable equipment goes into its slot; anything else passes. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Use starts here even on a full hunger bar; Minecraft refuses food a player cannot eat
        // unless it is always edible.
        if (consumable != null) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable != null && equippable.swappable()) {
            ItemStack worn = player.getItemBySlot(equippable.slot());
            player.setItemBySlot(equippable.slot(), stack.copy());
            player.setItemInHand(hand, worn.isEmpty() ? ItemStack.EMPTY : worn.copy());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Eating/drinking done: effects apply, one item is used up, and a container item may be handed back. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (consumable == null) {
            return stack;
        }
        if (!level.isClientSide()) {
            consumable.onConsumeEffects().forEach(effect -> effect.apply(level, stack, entity));
            if (food != null && entity instanceof Player player) player.getFoodData().eat(food);
        }
        stack.consume(1, entity);
        if (usingConvertsTo != null && !(entity instanceof Player p && p.isCreative())) {
            ItemStack remainder = new ItemStack(usingConvertsTo);
            if (stack.isEmpty()) {
                return remainder;
            }
            if (entity instanceof Player player) {
                // Nothing here drops a remainder that the inventory does not take; Minecraft drops
                // it at the player.
                player.getInventory().add(remainder);
            }
        }
        return stack;
    }

    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseDuration) {
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return consumable != null ? consumable.animation() : ItemUseAnimation.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return consumable != null ? consumable.consumeTicks() : 0;
    }

    /** Tools wear by their per-block damage when they break a block. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        if (tool == null) {
            return false;
        }
        // Block hardness is ignored here; Minecraft does not damage the tool for a block that
        // breaks instantly.
        if (!level.isClientSide() && tool.damagePerBlock() > 0) {
            stack.hurtAndBreak(tool.damagePerBlock(), miningEntity, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    /** NeoForge extension: whether swapping stacks replays the equip animation. */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.matches(oldStack, newStack);
    }

    @Override
    public String toString() {
        return key == null ? descriptionId : key.identifier().toString();
    }

    /** What a tool item was built with (pickaxe/axe/shovel/hoe/sword). */
    public record Tool(ToolMaterial material, float attackDamage, float attackSpeed, int damagePerBlock) {
    }

    public static class Properties {
        ResourceKey<Item> id;
        boolean blockPrefix;
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;
        Consumable consumable;
        Item usingConvertsTo;
        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;
        Tool tool;
        EntityType<?> spawnEgg;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties() {
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockPrefix = true;
            return this;
        }

        public Properties useItemDescriptionPrefix() {
            this.blockPrefix = false;
            return this;
        }

        public Properties stacksTo(int max) {
            this.maxStackSize = max;
            return this;
        }

        public Properties durability(int max) {
            this.maxDamage = max;
            this.maxStackSize = 1;
            return this;
        }

        public Properties food(FoodProperties food) {
            return food(food, Consumables.DEFAULT_FOOD);
        }

        public Properties food(FoodProperties food, Consumable consumable) {
            this.food = food;
            this.consumable = consumable;
            return this;
        }

        public Properties usingConvertsTo(Item item) {
            this.usingConvertsTo = item;
            return this;
        }

        public Properties attributes(ItemAttributeModifiers attributes) {
            this.attributes = attributes;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) {
                components.remove(type);
            } else {
                components.put(type, value);
            }
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEgg = type;
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            Identifier id = Identifier.withDefaultNamespace("armor." + type.name().toLowerCase());
            // No armor toughness modifier, enchantability or repair items are set here, unlike
            // Minecraft's humanoid armor properties, which add all three.
            attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ARMOR, new AttributeModifier(id, material.defense().get(type), ADD_VALUE), group)
                    .add(Attributes.KNOCKBACK_RESISTANCE,
                            new AttributeModifier(id, material.knockbackResistance(), ADD_VALUE), group)
                    .build());
            return component(DataComponents.EQUIPPABLE, Equippable.builder(type.getSlot())
                    .setEquipSound(material.equipSound())
                    .setAsset(material.assetId())
                    .build());
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed, 1);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material, attackDamage, attackSpeed, 2);
        }

        Properties tool(ToolMaterial material, float attackDamage, float attackSpeed, int damagePerBlock) {
            durability(material.durability());
            // Damage and speed stay in this record; Minecraft turns them into attribute modifiers
            // and also sets the tool's mining rules.
            this.tool = new Tool(material, attackDamage + material.attackDamageBonus(), attackSpeed, damagePerBlock);
            return this;
        }
    }
}
