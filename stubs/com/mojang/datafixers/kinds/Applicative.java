// Stand-in for DataFixerUpper's Applicative: one stand-in method that joins grouped fields with a constructor.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends Kind1<F, Mu> {
    interface Mu extends Kind1.Mu {
    }

    /** Stand-in: a box of R built from the given field boxes and a constructor taking their values in order. */
    <R> App<F, R> combine(List<App<F, ?>> fields, Function<Object[], R> constructor);
}
