// Stand-in for Glide's bytes resource.
package i3;

import a3.w_2;

public final class b_2 implements w_2 {
    private final byte[] bytes;

    public b_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
