// Stand-in for kotlinx.coroutines' array (buffered) channel.
package wc;

import kotlin.jvm.functions.Function1;

public final class c_2<E> extends a_2<E> {
    public final int capacity;
    public final d_2 onBufferOverflow;

    public c_2(int capacity, d_2 onBufferOverflow, Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
