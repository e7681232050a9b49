// Stand-in for Minecraft's MutableComponent: literal text or a translation key (with arguments), plus appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public boolean isTranslatable() { return translatable; }
    public Object[] getArgs() { return args.clone(); }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * A translatable component gives back its key with the arguments left out; Minecraft
     * translates it and fills them in.
     */
    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public String toString() { return (translatable ? "translation{" : "literal{") + getString() + "}"; }
}
