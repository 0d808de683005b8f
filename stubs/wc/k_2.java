// Stand-in for kotlinx.coroutines' conflated channel.
package wc;

import kotlin.jvm.functions.Function1;

public final class k_2<E> extends a_2<E> {
    public k_2(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
