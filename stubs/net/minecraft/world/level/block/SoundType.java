// Stand-in for Minecraft's SoundType: volume, pitch and the five sounds of a block material.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Each preset builds its five events as block.material.break, step, place, hit and fall in the
 * default namespace, at volume and pitch 1, except METAL, whose pitch is 1.5.
 */
public class SoundType {
    public static final SoundType STONE = of("stone");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType WET_GRASS = of("wet_grass");
    public static final SoundType METAL = of("metal", 1.0F, 1.5F);
    public static final SoundType GLASS = of("glass");
    public static final SoundType WOOL = of("wool");
    public static final SoundType SAND = of("sand");
    public static final SoundType VINE = of("vine");
    public static final SoundType CORAL_BLOCK = of("coral_block");
    public static final SoundType MOSS = of("moss");
    public static final SoundType MOSS_CARPET = of("moss_carpet");
    public static final SoundType MUD = of("mud");
    public static final SoundType DEEPSLATE = of("deepslate");
    public static final SoundType DEEPSLATE_TILES = of("deepslate_tiles");
    public static final SoundType PINK_PETALS = of("pink_petals");

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
            SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String material) {
        return of(material, 1.0F, 1.0F);
    }

    private static SoundType of(String material, float volume, float pitch) {
        return new SoundType(volume, pitch, event(material, "break"), event(material, "step"),
                event(material, "place"), event(material, "hit"), event(material, "fall"));
    }

    private static SoundEvent event(String material, String what) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + material + "." + what));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public SoundEvent getFallSound() {
        return fallSound;
    }
}
