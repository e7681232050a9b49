// Stand-in for Minecraft's WallHangingSignBlock: only the constructor fenrira calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WallHangingSignBlock extends SignBlock {
    public WallHangingSignBlock(WoodType type, Properties properties) {
        super(type, properties);
    }
}
