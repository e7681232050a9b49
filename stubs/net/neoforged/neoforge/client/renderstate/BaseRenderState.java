// Stand-in for NeoForge's BaseRenderState: only what fenrira calls.
package net.neoforged.neoforge.client.renderstate;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.context.ContextKey;

/** Render states carry extra data set by mods, keyed by ContextKey. */
public abstract class BaseRenderState {
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getRenderData(ContextKey<T> key) {
        return (T) renderData.get(key);
    }

    public <T> void setRenderData(ContextKey<T> key, T data) {
        if (data == null) {
            renderData.remove(key);
        } else {
            renderData.put(key, data);
        }
    }
}
