// Stand-in for Minecraft's EntityTypeTest: only what fenrira and the stand-ins call.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    /** The entity as T when it passes the test, else null. */
    T tryCast(B base);
}
