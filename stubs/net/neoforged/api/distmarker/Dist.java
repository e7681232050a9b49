// Stand-in for NeoForge's Dist: only what fenrira calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
