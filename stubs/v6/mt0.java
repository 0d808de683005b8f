// Stand-in for a call factory built with a count.
package v6;

public final class mt0 {
    public final int count;

    public mt0(int count) {
        this.count = count;
    }
}
