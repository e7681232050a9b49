// Stand-in for DataFixerUpper's App: a boxed F<A>.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
