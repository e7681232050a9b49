// Stand-in for NeoForge's ItemResource: only what fenrira calls.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.transfer.resource.Resource;

/** An item with its components, without a count. */
public final class ItemResource implements Resource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);

    private final ItemStack prototype;

    private ItemResource(ItemStack prototype) {
        this.prototype = prototype;
    }

    public static ItemResource of(ItemStack stack) {
        if (stack.isEmpty()) {
            return EMPTY;
        }
        ItemStack one = stack.copy();
        one.setCount(1);
        return new ItemResource(one);
    }

    public static ItemResource of(ItemLike item) {
        return of(new ItemStack(item));
    }

    @Override
    public boolean isEmpty() {
        return prototype.isEmpty();
    }

    public Item getItem() {
        return prototype.getItem();
    }

    public boolean matches(ItemStack stack) {
        return isEmpty() ? stack.isEmpty() : ItemStack.isSameItemSameComponents(prototype, stack);
    }

    public ItemStack toStack(int count) {
        if (isEmpty() || count <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = prototype.copy();
        stack.setCount(count);
        return stack;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemResource r && (r.isEmpty() ? isEmpty() : matches(r.prototype));
    }

    /**
     * Ignores components, so resources differing only in components share a hash; NeoForge's class
     * hashes both.
     */
    @Override
    public int hashCode() {
        return isEmpty() ? 0 : System.identityHashCode(getItem());
    }

    @Override
    public String toString() {
        return isEmpty() ? "ItemResource[empty]" : "ItemResource[" + prototype + "]";
    }
}
