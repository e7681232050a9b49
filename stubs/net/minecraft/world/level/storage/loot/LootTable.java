// Stand-in for Minecraft's LootTable: fenrira only names it (as ResourceKey<LootTable>).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
