// Stand-in for Play services' memoizing supplier: calls its supplier once.
package b7;

public final class a6_2 implements y5_2 {
    private final y5_2 delegate;
    private boolean initialized;
    private Object value;

    public a6_2(y5_2 delegate) {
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
