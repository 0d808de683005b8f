// Stand-in for Glide's ByteBuffer helper: a shared buffer reference and an array view.
package u3;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static final AtomicReference<byte[]> a = new AtomicReference<>();

    /** A view of an array: offset a, limit b, data c. */
    public static final class b_2 {
        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] data, int offset, int limit) {
            this.a = offset;
            this.b = limit;
            this.c = data;
        }
    }
}
