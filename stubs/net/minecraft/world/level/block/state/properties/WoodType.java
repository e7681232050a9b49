// Stand-in for Minecraft's WoodType: a named wood paired with its block set; register keeps a list of them.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public record WoodType(String name, BlockSetType setType) {
    private static final List<WoodType> VALUES = new ArrayList<>();

    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));

    private static WoodType register(WoodType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<WoodType> values() {
        return VALUES.stream();
    }
}
