// Stand-in for Minecraft's Blocks: the vanilla blocks fenrira names (plus lava, the block form of Fluids.LAVA, and the
// dirt, grass and sand that the game's own tags hold).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block(props("air").air());
    public static final Block DIRT = new Block(props("dirt").strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block GRASS_BLOCK = new Block(props("grass_block").strength(0.6F).sound(SoundType.GRASS));
    public static final Block SAND = new Block(props("sand").strength(0.5F).sound(SoundType.SAND));
    public static final Block WATER = new LiquidBlock(Fluids.WATER,
            props("water").liquid().strength(100.0F).pushReaction(PushReaction.DESTROY));
    public static final Block LAVA = new LiquidBlock(Fluids.LAVA,
            props("lava").liquid().strength(100.0F).lightLevel(state -> 15).pushReaction(PushReaction.DESTROY));
    public static final Block FLOWER_POT = new FlowerPotBlock(AIR, props("flower_pot").instabreak().noOcclusion());
    public static final Block SEAGRASS = underwater(props("seagrass").noCollision().instabreak().replaceable()
            .sound(SoundType.WET_GRASS).pushReaction(PushReaction.DESTROY));
    public static final Block KELP = underwater(props("kelp").noCollision().randomTicks().instabreak()
            .sound(SoundType.WET_GRASS).pushReaction(PushReaction.DESTROY));
    public static final Block KELP_PLANT = underwater(props("kelp_plant").noCollision().instabreak()
            .sound(SoundType.WET_GRASS).pushReaction(PushReaction.DESTROY));

    static {
        // Minecraft fills tags from data, and its dirt tag holds more blocks; here each tag holds
        // only what is bound below.
        BlockTags.DIRT.bind(DIRT, GRASS_BLOCK);
        BlockTags.SAND.bind(SAND);
    }

    private static Properties props(String name) {
        return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
    }

    /** A plant that always stands in a water source. */
    private static Block underwater(Properties properties) {
        // Unlike Minecraft's own seagrass and kelp classes, these blocks override only the fluid
        // and add no growth or survival checks.
        return new Block(properties) {
            @Override
            protected FluidState getFluidState(BlockState state) {
                return Fluids.WATER.getSource(false);
            }
        };
    }
}
