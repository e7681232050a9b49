/*
 * Declares two deferred registers in the "fenrira" namespace, one for world-generation features
 * and one for structure types, and adds each entry as a named supplier that builds the object only
 * when registration runs. Every holder stays unbound until its register has been attached to the
 * mod event bus and the registry event fires, so nothing may call get() on these holders during
 * static initialisation. All features here are built with the empty configuration codec, so
 * configured features that reference them carry no parameters.
 */
package fenrira;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModWorldgen {
    /**
     * The namespace is the first half of every id below, so "gloaming_castle" becomes
     * fenrira:gloaming_castle; any data that names these ids must change with it.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "fenrira");
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, "fenrira");

    /**
     * The double lambda is needed because the outer supplier is what the register calls, while the
     * inner lambda is itself the StructureType, a functional interface whose single method returns
     * the codec used to read and write the structure's data.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<GloamingCastleStructure>> GLOAMING_CASTLE =
            STRUCTURE_TYPES.register("gloaming_castle", () -> () -> GloamingCastleStructure.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<SkyseaRuinStructure>> SKYSEA_RUIN =
            STRUCTURE_TYPES.register("skysea_ruin", () -> () -> SkyseaRuinStructure.CODEC);

    /**
     * Passing NoneFeatureConfiguration.CODEC means a configured feature built on this type is
     * written with an empty config block; the same holds for each feature below.
     */
    public static final DeferredHolder<Feature<?>, CelestialCrystalFeature> CELESTIAL_CRYSTAL_BLOB =
            FEATURES.register("celestial_crystal_blob",
                    () -> new CelestialCrystalFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, CloudFeature> CLOUD_PUFF =
            FEATURES.register("cloud_puff",
                    () -> new CloudFeature(NoneFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, SmolderingGrassFeature> SMOLDERING_GRASS =
            FEATURES.register("smoldering_grass",
                    () -> new SmolderingGrassFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, WisteriaTreeFeature> WISTERIA_TREE =
            FEATURES.register("wisteria_tree",
                    () -> new WisteriaTreeFeature(NoneFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, SkyseaFloraFeature> SKYSEA_FLORA =
            FEATURES.register("skysea_flora",
                    () -> new SkyseaFloraFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, BeachPlumTreeFeature> BEACH_PLUM_TREE =
            FEATURES.register("beach_plum_tree",
                    () -> new BeachPlumTreeFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaPalmFeature> SKYSEA_PALMS =
            FEATURES.register("skysea_palms",
                    () -> new SkyseaPalmFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaDunesFeature> SKYSEA_DUNES =
            FEATURES.register("skysea_dunes",
                    () -> new SkyseaDunesFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaCraterFeature> SKYSEA_CRATER =
            FEATURES.register("skysea_crater",
                    () -> new SkyseaCraterFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaShoalFeature> SKYSEA_SHOAL =
            FEATURES.register("skysea_shoal",
                    () -> new SkyseaShoalFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaSurfaceFeature> SKYSEA_SURFACE =
            FEATURES.register("skysea_surface",
                    () -> new SkyseaSurfaceFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaCavernFeature> SKYSEA_CAVERN =
            FEATURES.register("skysea_cavern",
                    () -> new SkyseaCavernFeature(NoneFeatureConfiguration.CODEC));
    public static final DeferredHolder<Feature<?>, SkyseaReefFeature> SKYSEA_REEF =
            FEATURES.register("skysea_reef",
                    () -> new SkyseaReefFeature(NoneFeatureConfiguration.CODEC));
}
