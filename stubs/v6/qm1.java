// Stand-in for a call factory built with a count.
package v6;

public final class qm1 {
    public final int count;

    public qm1(int count) {
        this.count = count;
    }
}
