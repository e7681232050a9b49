/*
 * Declares the mod's entity types on one deferred register under the fenrira namespace. They are
 * three small MISC entities (mud ball, wave, black star), six boats, four mobs and a slash entity.
 * Each supplier configures an EntityType.Builder with a factory, a mob category, a hitbox size in
 * blocks and tracking settings. It builds the type with a ResourceKey whose path repeats the
 * registered name, so the two strings must change together. Boat factories read their item holders
 * only when a boat entity is constructed.
 */
package fenrira;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    private ModEntities() {
    }

    /**
     * Holders declared here stay empty until this register is attached to the mod event bus and
     * the entity type registry fires.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "fenrira");

    /**
     * A 0.25-block cube. Tracking range 4 is in chunks, so clients within 4 × 16 = 64 blocks
     * receive it, and position updates are sent every 10 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownMudBall>> MUD_BALL =
            ENTITIES.register("mud_ball", () ->
                    EntityType.Builder.of(ThrownMudBall::new, MobCategory.MISC)
                            .sized(0.25F, 0.25F)
                            .clientTrackingRange(4)
                            .updateInterval(10)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "mud_ball")
                            )));

    /**
     * A slightly larger 0.4-block hitbox and a 6-chunk (96-block) tracking range, with the same
     * 10-tick update interval as the mud ball.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownWave>> WAVE =
            ENTITIES.register("wave", () ->
                    EntityType.Builder.of(ThrownWave::new, MobCategory.MISC)
                            .sized(0.4F, 0.4F)
                            .clientTrackingRange(6)
                            .updateInterval(10)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "wave")
                            )));

    /**
     * A 0.3-block hitbox, otherwise tracked like the wave.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownBlackStar>> BLACK_STAR =
            ENTITIES.register("black_star", () ->
                    EntityType.Builder.of(ThrownBlackStar::new, MobCategory.MISC)
                            .sized(0.3F, 0.3F)
                            .clientTrackingRange(6)
                            .updateInterval(10)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "black_star")
                            )));

    /**
     * A lambda replaces a constructor reference because Boat takes a third argument, a supplier of
     * its item. ModItems.LOFTWOOD_BOAT is evaluated only when a boat is constructed. No
     * updateInterval is set, so the builder default applies.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Boat>> LOFTWOOD_BOAT =
            ENTITIES.register("loftwood_boat", () ->
                    EntityType.Builder.<Boat>of(
                            (type, level) -> new Boat(type, level, ModItems.LOFTWOOD_BOAT::get),
                            MobCategory.MISC
                    )
                        .sized(1.375F, 0.5625F)
                        .clientTrackingRange(10)
                        .build(net.minecraft.resources.ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("fenrira", "loftwood_boat")
                        )));

    /**
     * The chest variant is built the same way with ChestBoat and the loftwood chest boat item; its
     * 1.375-wide, 0.5625-tall hitbox and 10-chunk range match the plain boat.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ChestBoat>> LOFTWOOD_CHEST_BOAT =
            ENTITIES.register("loftwood_chest_boat", () ->
                    EntityType.Builder.<ChestBoat>of(
                            (type, level) -> new ChestBoat(type, level, ModItems.LOFTWOOD_CHEST_BOAT::get),
                            MobCategory.MISC
                    )
                        .sized(1.375F, 0.5625F)
                        .clientTrackingRange(10)
                        .build(net.minecraft.resources.ResourceKey.create(
                            Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath("fenrira", "loftwood_chest_boat")
                        )));

  /**
   * Each wood's boat and chest boat pair repeats the loftwood pattern, differing only in
   * registered name, key path and item holder.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<Boat>> WISTERIA_BOAT =
      ENTITIES.register("wisteria_boat", () ->
          EntityType.Builder.<Boat>of(
              (type, level) -> new Boat(type, level, ModItems.WISTERIA_BOAT::get),
              MobCategory.MISC
          )
            .sized(1.375F, 0.5625F)
            .clientTrackingRange(10)
            .build(net.minecraft.resources.ResourceKey.create(
              Registries.ENTITY_TYPE,
              Identifier.fromNamespaceAndPath("fenrira", "wisteria_boat")
            )));

  /**
   * The chest boat's drop supplier reads ModItems.WISTERIA_CHEST_BOAT, not the plain boat item, so
   * each variant keeps its own item.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<ChestBoat>> WISTERIA_CHEST_BOAT =
      ENTITIES.register("wisteria_chest_boat", () ->
          EntityType.Builder.<ChestBoat>of(
              (type, level) -> new ChestBoat(type, level, ModItems.WISTERIA_CHEST_BOAT::get),
              MobCategory.MISC
          )
            .sized(1.375F, 0.5625F)
            .clientTrackingRange(10)
            .build(net.minecraft.resources.ResourceKey.create(
              Registries.ENTITY_TYPE,
              Identifier.fromNamespaceAndPath("fenrira", "wisteria_chest_boat")
            )));

  /**
   * The beach plum pair uses the same dimensions and 10-chunk range as the other boats.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<Boat>> BEACH_PLUM_BOAT =
      ENTITIES.register("beach_plum_boat", () ->
          EntityType.Builder.<Boat>of(
              (type, level) -> new Boat(type, level, ModItems.BEACH_PLUM_BOAT::get),
              MobCategory.MISC
          )
            .sized(1.375F, 0.5625F)
            .clientTrackingRange(10)
            .build(net.minecraft.resources.ResourceKey.create(
              Registries.ENTITY_TYPE,
              Identifier.fromNamespaceAndPath("fenrira", "beach_plum_boat")
            )));

  /**
   * The item holder here is ModItems.BEACH_PLUM_CHEST_BOAT, read lazily like every other boat's.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<ChestBoat>> BEACH_PLUM_CHEST_BOAT =
      ENTITIES.register("beach_plum_chest_boat", () ->
          EntityType.Builder.<ChestBoat>of(
              (type, level) -> new ChestBoat(type, level, ModItems.BEACH_PLUM_CHEST_BOAT::get),
              MobCategory.MISC
          )
            .sized(1.375F, 0.5625F)
            .clientTrackingRange(10)
            .build(net.minecraft.resources.ResourceKey.create(
              Registries.ENTITY_TYPE,
              Identifier.fromNamespaceAndPath("fenrira", "beach_plum_chest_boat")
            )));

    /**
     * The AMBIENT category counts it against the ambient spawn cap rather than the creature or
     * monster caps. It has a 0.6-wide, 0.8-tall hitbox and an 8-chunk (128-block) range.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PixieEntity>> PIXIE =
            ENTITIES.register("pixie", () ->
                    EntityType.Builder.of(PixieEntity::new, MobCategory.AMBIENT)
                            .sized(0.6F, 0.8F)
                            .clientTrackingRange(8)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "pixie")
                            )));

    /**
     * Shares the pixie's category and range with a smaller 0.45-wide, 0.4-tall hitbox.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MothEntity>> MOTH =
            ENTITIES.register("moth", () ->
                    EntityType.Builder.of(MothEntity::new, MobCategory.AMBIENT)
                            .sized(0.45F, 0.4F)
                            .clientTrackingRange(8)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "moth")
                            )));

    /**
     * WATER_AMBIENT places it under the water ambient spawn cap. Without eyeHeight the builder
     * would use 0.85 of the height, 0.85 × 0.45 ≈ 0.38, so 0.28 puts the eyes lower in the body.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ShrimpEntity>> SHRIMP =
            ENTITIES.register("shrimp", () ->
                    EntityType.Builder.of(ShrimpEntity::new, MobCategory.WATER_AMBIENT)
                            .sized(0.7F, 0.45F)
                            .eyeHeight(0.28F)
                            .clientTrackingRange(8)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "shrimp")
                            )));

    /**
     * The only MONSTER type here. It has a 2.2-block cube hitbox and 10-chunk tracking, and
     * fireImmune keeps it from taking fire damage.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CacklerEntity>> CACKLER =
            ENTITIES.register("cackler", () ->
                    EntityType.Builder.of(CacklerEntity::new, MobCategory.MONSTER)
                            .sized(2.2F, 2.2F)
                            .clientTrackingRange(10)
                            .fireImmune()
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "cackler")
                            )));

    /**
     * A 2.0-wide, 3.0-tall hitbox in the MISC category, sent every 10 ticks like the small thrown
     * entities.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CacklerSlash>> CACKLER_SLASH =
            ENTITIES.register("cackler_slash", () ->
                    EntityType.Builder.of(CacklerSlash::new, MobCategory.MISC)
                            .sized(2.0F, 3.0F)
                            .clientTrackingRange(8)
                            .updateInterval(10)
                            .build(net.minecraft.resources.ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("fenrira", "cackler_slash")
                            )));
}
