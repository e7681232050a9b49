// Stand-in for Minecraft's VineBlock: only the type fenrira tests with instanceof.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
    public VineBlock(Properties properties) {
        super(properties);
    }
}
