// Stand-in for NeoForge's RegisterClientExtensionsEvent: only what fenrira calls.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
    private final Map<Item, IClientItemExtensions> items = new LinkedHashMap<>();

    public void registerItem(IClientItemExtensions extensions, Item... targets) {
        for (Item item : targets) {
            if (items.putIfAbsent(item, extensions) != null) {
                throw new IllegalStateException("Duplicate client item extensions for " + item);
            }
        }
    }

    /** What was registered, by item. */
    public Map<Item, IClientItemExtensions> itemExtensions() {
        return Collections.unmodifiableMap(items);
    }
}
