// Stand-in for Minecraft's CameraRenderState: only what fenrira uses.
package net.minecraft.client.renderer.state.level;

import org.joml.Quaternionf;

public class CameraRenderState {
    public Quaternionf orientation = new Quaternionf();
}
