// Stand-in for Minecraft's EntityType: only what fenrira calls (builder, size, create/spawn).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC)
            .sized(0.6F, 1.8F).eyeHeight(1.62F)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")));
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(
                    (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), MobCategory.MISC)
            .sized(0.25F, 0.25F)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("item")));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = Builder.<ExperienceOrb>of(
                    (type, level) -> new ExperienceOrb(level, 0, 0, 0, 0), MobCategory.MISC)
            .sized(0.5F, 0.5F)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("experience_orb")));

    /**
     * Makes an entity of a type. The type parameter is raw (the game's is {@code EntityType<T>}) so that
     * {@code Builder.of(X::new, ...)} infers {@code T} from {@code X}'s return type even when X has several constructors.
     */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T create(EntityType type, Level level);
    }

    private final EntityFactory<T> factory;
    private final float width, height, eyeHeight;
    private final int clientTrackingRange;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> b, ResourceKey<EntityType<?>> key) {
        this.factory = b.factory;
        this.width = b.width;
        this.height = b.height;
        this.eyeHeight = b.eyeHeight < 0 ? b.height * 0.85F : b.eyeHeight;
        this.clientTrackingRange = b.clientTrackingRange;
        this.key = key;
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    /** Creates the entity on the block (bottom centre), lets a mob finish its spawn, and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        if (entity == null) return null;
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        entity.setYRot(level.getRandom().nextFloat() * 360.0F);
        if (entity instanceof Mob mob) mob.finalizeSpawn(level, null, reason, null);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T tryCast(Entity entity) {
        return entity.getType() == this ? (T) entity : null;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /** How far (in chunks) players see the entity. */
    public int clientTrackingRange() { return clientTrackingRange; }

    float eyeHeight() { return eyeHeight; }
    ResourceKey<EntityType<?>> key() { return key; }

    @Override
    public String toString() { return key == null ? "EntityType[?]" : key.identifier().toString(); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The category only matters to natural spawning, which the stand-in does not do. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /** Fire is not modelled by the stand-in. */
        public Builder<T> fireImmune() { return this; }

        /** How far (in chunks) players see the entity: the server level starts and stops their seeing it. */
        public Builder<T> clientTrackingRange(int chunks) {
            this.clientTrackingRange = chunks;
            return this;
        }

        /** Network update interval: nothing is sent here. */
        public Builder<T> updateInterval(int ticks) { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
