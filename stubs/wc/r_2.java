// Stand-in for kotlinx.coroutines' rendezvous channel.
package wc;

import kotlin.jvm.functions.Function1;

public final class r_2<E> extends a_2<E> {
    public r_2(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
