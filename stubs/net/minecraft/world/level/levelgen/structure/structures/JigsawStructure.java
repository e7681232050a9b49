// Stand-in for Minecraft's JigsawStructure: fenrira only uses its MaxDistance.
package net.minecraft.world.level.levelgen.structure.structures;

public final class JigsawStructure {
    private JigsawStructure() {
    }

    public record MaxDistance(int horizontal, int vertical) {
        public MaxDistance(int horizontal) {
            this(horizontal, horizontal);
        }
    }
}
