// Stand-in for Minecraft's BossEvent: only what fenrira calls (the bar state lives in ServerBossEvent).
package net.minecraft.world;

public abstract class BossEvent {
    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
