// Stand-in for kotlinx.coroutines' unlimited channel.
package wc;

import kotlin.jvm.functions.Function1;

public final class l_2<E> extends a_2<E> {
    public l_2(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
