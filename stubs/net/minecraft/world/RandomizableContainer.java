// Stand-in for Minecraft's RandomizableContainer: only what fenrira calls.
package net.minecraft.world;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * A container that may carry a loot table reference, saved as "LootTable"/"LootTableSeed".
 * No loot tables exist here, so unpacking only drops the reference (the slots stay as they are).
 */
public interface RandomizableContainer extends Container {
    ResourceKey<LootTable> getLootTable();

    void setLootTable(ResourceKey<LootTable> lootTable);

    long getLootTableSeed();

    void setLootTableSeed(long seed);

    default boolean tryLoadLootTable(ValueInput input) {
        var id = input.read("LootTable", Codec.STRING);
        if (id.isEmpty()) {
            return false;
        }
        setLootTable(ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table")),
                Identifier.parse(id.get())));
        setLootTableSeed(input.read("LootTableSeed", Codec.LONG).orElse(0L));
        return true;
    }

    default boolean trySaveLootTable(ValueOutput output) {
        ResourceKey<LootTable> table = getLootTable();
        if (table == null) {
            return false;
        }
        output.store("LootTable", Codec.STRING, table.identifier().toString());
        if (getLootTableSeed() != 0L) {
            output.store("LootTableSeed", Codec.LONG, getLootTableSeed());
        }
        return true;
    }

    /**
     * In Minecraft this fills the slots from the table, using the stored seed.
     */
    default void unpackLootTable(Player player) {
        if (getLootTable() != null) {
            setLootTable(null);
            setLootTableSeed(0L);
        }
    }
}
