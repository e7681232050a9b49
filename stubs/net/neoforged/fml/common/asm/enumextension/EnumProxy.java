// Stand-in for FML's EnumProxy: only what fenrira calls.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Holds the constructor arguments of an extension value. Without the enum-extension transformer the
 * value is built once, on first use, by the public constructor of the class whose parameters take them.
 */
public final class EnumProxy<T> {
    private final Class<T> type;
    private final Object[] args;
    private volatile T value;

    public EnumProxy(Class<T> type, Object... args) {
        this.type = type;
        this.args = args.clone();
    }

    public T getValue() {
        T v = value;
        if (v == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
                v = value;
            }
        }
        return v;
    }

    private T create() {
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() != args.length) {
                continue;
            }
            try {
                return type.cast(c.newInstance(args));
            } catch (IllegalArgumentException wrongTypes) {
                // try the next constructor with this many parameters
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Cannot build " + type.getName(), e);
            }
        }
        throw new IllegalStateException("No public constructor of " + type.getName() + " takes " + args.length + " arguments");
    }
}
