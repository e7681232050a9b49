// Stand-in for Minecraft's SoundEvent: a sound id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvent {
    /**
     * Holds no fixed range; Minecraft's sound events also carry an optional one.
     */
    private final Identifier location;

    private SoundEvent(Identifier location) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    public Identifier getLocation() { return location; }
    public Identifier location() { return location; }

    @Override public boolean equals(Object o) { return o instanceof SoundEvent s && s.location.equals(location); }
    @Override public int hashCode() { return location.hashCode(); }
    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
