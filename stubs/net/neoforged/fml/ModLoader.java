// Stand-in for the game's mod loading (FML + NeoForge startup): builds the mod bus, constructs the @Mod class and
// posts the registration and setup events in the game's order, then reads the data files (block tags, configured
// features, template pools, structures) as the game does when a world loads. Used by the example and the tests.
package net.neoforged.fml;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static IEventBus modBus;
    private static Object modInstance;
    private static final Map<Class<?>, Event> POSTED = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads the mod once per JVM; later calls return at once. */
    public static synchronized void load(Dist dist, Class<?> modClass) {
        if (modBus != null) {
            return;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " is not annotated with @Mod");
        }
        FMLEnvironment.dist = dist;
        // The mod, and the game and libraries the stand-ins provide, are loaded; Curios is not.
        for (String id : List.of("minecraft", "neoforge", "geckolib", mod.value())) {
            ModList.get().add(id);
        }
        registerVanillaFluids();
        // Only these two vanilla block entity types are registered; the game registers all of
        // them.
        registerVanillaBlockEntityType("sign");
        registerVanillaBlockEntityType("hanging_sign");
        // Only the tree feature is registered; Minecraft's bootstrap registers every vanilla
        // feature, so a data file naming another feature type finds nothing to look up here.
        BuiltInRegistries.FEATURE.register(ResourceKey.create(Registries.FEATURE, Identifier.withDefaultNamespace("tree")),
                new TreeFeature(TreeConfiguration.CODEC));

        NeoForge.EVENT_BUS.start(); // the game bus exists (and the bus library is set up) before the mod bus
        IEventBus bus = BusBuilder.builder().build();
        modBus = bus;
        modInstance = construct(modClass, bus, dist);

        // Only registration, spawn, capability, creative tab and client registration events are
        // posted; NeoForge's construct, common setup and client setup lifecycle events are not
        // posted here.
        for (ResourceKey<? extends Registry<?>> key : registryOrder()) {
            post(new RegisterEvent(key, BuiltInRegistries.byKey(key)));
        }
        post(new EntityAttributeCreationEvent());
        post(new RegisterSpawnPlacementsEvent());
        post(new BlockEntityTypeAddBlocksEvent());
        post(new RegisterCapabilitiesEvent());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            Identifier id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
            post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
        if (dist == Dist.CLIENT) {
            post(new RegisterColorHandlersEvent.BlockTintSources());
            post(new EntityRenderersEvent.RegisterLayerDefinitions());
            post(new EntityRenderersEvent.RegisterRenderers());
            post(new RegisterParticleProvidersEvent());
            post(new RegisterClientExtensionsEvent());
            post(new RegisterRenderStateModifiersEvent());
        }
        readData("tags/block", (id, json) -> {
            TagKey<?> tag = TagKey.create(Registries.BLOCK, id);
            // Each entry must be a plain block id string, while the game's tag format also allows
            // "#" tag references, objects with "required": false and a "replace" flag, none of
            // which this loop handles.
            for (Object entry : (List<?>) json.get("values")) {
                tag.bind(BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) entry)));
            }
        });
        readData("worldgen/configured_feature", (id, json) -> BuiltInRegistries.registry(Registries.CONFIGURED_FEATURE)
                .register(ResourceKey.create(Registries.CONFIGURED_FEATURE, id), BuiltInRegistries.FEATURE
                        .getValue(Identifier.parse((String) json.get("type"))).configured(json.get("config"))));
        readData("worldgen/template_pool", (id, json) -> BuiltInRegistries.registry(Registries.TEMPLATE_POOL)
                .register(ResourceKey.create(Registries.TEMPLATE_POOL, id), new StructureTemplatePool()));
        readData("worldgen/structure", (id, json) -> BuiltInRegistries.registry(Registries.STRUCTURE)
                .register(ResourceKey.create(Registries.STRUCTURE, id), BuiltInRegistries.STRUCTURE_TYPE
                        .getValue(Identifier.parse((String) json.get("type"))).codec().read(json)));
    }

    /** Each {@code data/<namespace>/<folder>/<path>.json} on the classpath, as (namespace:path, its JSON object). */
    @SuppressWarnings("unchecked")
    public static void readData(String folder, BiConsumer<Identifier, Map<String, Object>> action) {
        try {
            // Reads data straight from classpath data folders and hands every file to the action,
            // whereas the game loads data packs, where a later pack's file replaces an earlier one
            // with the same id.
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("data"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                                String path = dir.relativize(file).toString().replace('\\', '/');
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    action.accept(Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                            path.substring(0, path.length() - 5)), new Gson().fromJson(reader, Map.class));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + folder, e);
        }
    }

    /** The mod event bus (null before load). */
    public static IEventBus modBus() {
        return modBus;
    }

    /** The constructed @Mod instance (null before load). */
    public static Object modInstance() {
        return modInstance;
    }

    /**
     * The last event of this class the loader posted, with what listeners registered on it
     * (e.g. {@code posted(EntityRenderersEvent.RegisterRenderers.class).entityRenderers()}); null if none.
     */
    public static <E extends Event> E posted(Class<E> type) {
        return type.cast(POSTED.get(type));
    }

    private static void post(Event event) {
        modBus.post(event);
        POSTED.put(event.getClass(), event);
    }

    /** The game's registry order for the registries the mod touches, then any other registry a DeferredRegister targets. */
    private static List<ResourceKey<? extends Registry<?>>> registryOrder() {
        Set<ResourceKey<? extends Registry<?>>> order = new LinkedHashSet<>(List.of(
                Registries.SOUND_EVENT,
                NeoForgeRegistries.Keys.FLUID_TYPES,
                Registries.FLUID,
                Registries.BLOCK,
                Registries.ENTITY_TYPE,
                Registries.ITEM,
                Registries.PARTICLE_TYPE,
                Registries.BLOCK_ENTITY_TYPE,
                Registries.FEATURE,
                Registries.STRUCTURE_TYPE,
                Registries.CREATIVE_MODE_TAB,
                NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        order.addAll(DeferredRegister.targetedRegistries());
        return new ArrayList<>(order);
    }

    /** The game's bootstrap registers its fluids; the stand-in Fluids class does not, so the loader does. */
    private static void registerVanillaFluids() {
        Map<String, Fluid> vanilla = new LinkedHashMap<>();
        vanilla.put("empty", Fluids.EMPTY);
        vanilla.put("water", Fluids.WATER);
        vanilla.put("flowing_water", Fluids.FLOWING_WATER);
        vanilla.put("lava", Fluids.LAVA);
        vanilla.put("flowing_lava", Fluids.FLOWING_LAVA);
        vanilla.forEach((path, fluid) -> {
            Identifier id = Identifier.withDefaultNamespace(path);
            if (BuiltInRegistries.FLUID.getKey(fluid) == null && !BuiltInRegistries.FLUID.containsKey(id)) {
                BuiltInRegistries.FLUID.register(ResourceKey.create(Registries.FLUID, id), fluid);
            }
        });
    }

    private static void registerVanillaBlockEntityType(String path) {
        Identifier id = Identifier.withDefaultNamespace(path);
        if (!BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id)) {
            // The sign block entities themselves are not stood in for: the types exist so mods can add blocks.
            BlockEntityType<?> type = new BlockEntityType<>((pos, state) -> null, new HashSet<>());
            BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, id), type);
        }
    }

    private static Object construct(Class<?> modClass, IEventBus bus, Dist dist) {
        // Takes the first public constructor whose parameters are all IEventBus or Dist and skips
        // the rest; NeoForge requires exactly one public constructor and can also pass a
        // ModContainer, which no constructor gets here.
        for (Constructor<?> c : modClass.getConstructors()) {
            Object[] args = new Object[c.getParameterCount()];
            boolean usable = true;
            Class<?>[] types = c.getParameterTypes();
            for (int i = 0; i < types.length; i++) {
                if (types[i] == IEventBus.class) {
                    args[i] = bus;
                } else if (types[i] == Dist.class) {
                    args[i] = dist;
                } else {
                    usable = false;
                }
            }
            if (!usable) {
                continue;
            }
            try {
                return c.newInstance(args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException re) {
                    throw re;
                }
                if (cause instanceof Error err) {
                    throw err;
                }
                throw new IllegalStateException("Constructing " + modClass.getName() + " failed", cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
            }
        }
        throw new IllegalStateException(modClass.getName() + " has no public constructor taking (IEventBus[, Dist])");
    }
}
