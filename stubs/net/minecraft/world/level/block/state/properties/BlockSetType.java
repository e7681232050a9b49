// Stand-in for Minecraft's BlockSetType: the name of a set of doors, trapdoors, buttons and plates.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType OAK = new BlockSetType("oak");
}
