// Stand-in for Minecraft's EntityDataSerializers: only the serializers fenrira names.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
