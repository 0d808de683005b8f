// Stand-in for kotlinx.coroutines' channel base: keeps the undelivered-element handler.
package wc;

import kotlin.jvm.functions.Function1;

public abstract class a_2<E> implements e_2<E> {
    public final Function1 onUndeliveredElement;

    protected a_2(Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
