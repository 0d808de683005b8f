// Stand-in for Glide's ByteBuffer helper: an array view.
package u3;

public final class a_2 {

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
