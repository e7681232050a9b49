// Stand-in for Minecraft's Component: text that is either literal or a translation key.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text; for a translatable component, its key. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }
}
