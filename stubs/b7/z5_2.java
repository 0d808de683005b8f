// Stand-in for Play services' serializable memoizing supplier: calls its supplier once.
package b7;

import java.io.Serializable;

public final class z5_2 implements y5_2, Serializable {
    private final y5_2 delegate;
    private transient boolean initialized;
    private transient Object value;

    public z5_2(y5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object zza() {
        if (!initialized) {
            value = delegate.zza();
            initialized = true;
        }
        return value;
    }
}
