// Stand-in for Minecraft's SugarCaneBlock: only the type fenrira tests with instanceof.
package net.minecraft.world.level.block;

public class SugarCaneBlock extends Block {
    public SugarCaneBlock(Properties properties) {
        super(properties);
    }
}
