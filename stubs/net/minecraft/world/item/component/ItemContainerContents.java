// Stand-in for Minecraft's ItemContainerContents: only what fenrira calls.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An immutable snapshot of container slots. The codec writes one entry per non-empty slot
 * ({slot, id, count, damage}); items are looked up in BuiltInRegistries.ITEM. Stack components are not written.
 */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static final Codec<ItemContainerContents> CODEC = new Codec<>() {
        @Override
        public Object write(ItemContainerContents value) {
            List<Object> out = new ArrayList<>();
            for (int slot = 0; slot < value.items.size(); slot++) {
                ItemStack stack = value.items.get(slot);
                if (stack.isEmpty()) {
                    continue;
                }
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (id == null) {
                    throw new IllegalStateException("Unregistered item " + stack.getItem());
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("slot", slot);
                entry.put("id", id.toString());
                entry.put("count", stack.getCount());
                // Damage is the only stack value here besides item and count that survives a write
                // and read; the game's codec keeps every data component of the stack.
                if (stack.getDamageValue() > 0) {
                    entry.put("damage", stack.getDamageValue());
                }
                out.add(entry);
            }
            return out;
        }

        @Override
        public ItemContainerContents read(Object data) {
            if (!(data instanceof List<?> list)) {
                throw new IllegalArgumentException("Not a list: " + data);
            }
            List<ItemStack> stacks = new ArrayList<>();
            for (Object o : list) {
                if (!(o instanceof Map<?, ?> entry)) {
                    throw new IllegalArgumentException("Not a slot entry: " + o);
                }
                // An entry whose id is not a registered item is skipped, and the slots before it
                // stay empty, so reading can give fewer stacks than were written.
                int slot = ((Number) entry.get("slot")).intValue();
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse((String) entry.get("id")));
                if (item == null) {
                    continue;
                }
                ItemStack stack = new ItemStack(item, ((Number) entry.get("count")).intValue());
                if (entry.get("damage") instanceof Number damage) {
                    stack.setDamageValue(damage.intValue());
                }
                while (stacks.size() <= slot) {
                    stacks.add(ItemStack.EMPTY);
                }
                stacks.set(slot, stack);
            }
            return fromItems(stacks);
        }
    };

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    /** Copies the stacks; trailing empty slots are dropped. */
    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int last = stacks.size() - 1;
        while (last >= 0 && stacks.get(last).isEmpty()) {
            last--;
        }
        if (last < 0) {
            return EMPTY;
        }
        List<ItemStack> copies = new ArrayList<>(last + 1);
        for (int i = 0; i <= last; i++) {
            copies.add(stacks.get(i).copy());
        }
        return new ItemContainerContents(List.copyOf(copies));
    }

    /** Fills the list slot by slot with copies; slots past the snapshot become empty. */
    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) {
            list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemContainerContents that) || that.items.size() != items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!ItemStack.matches(items.get(i), that.items.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (ItemStack stack : items) {
            // Only item and count feed the hash, so stacks that differ only in damage or
            // components collide; the game's hash also takes in components.
            hash = 31 * hash + stack.getItem().hashCode() * 31 + stack.getCount();
        }
        return hash;
    }
}
