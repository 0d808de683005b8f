// Stand-in for Glide's ByteBuffer helper: an array view.
package com.bumptech.glide.util;

public final class ByteBufferUtil {

    /** A view of an array: its offset, limit and data. */
    public static final class SafeArray {
        public final int offset;
        public final int limit;
        public final byte[] data;

        public SafeArray(byte[] data, int offset, int limit) {
            this.offset = offset;
            this.limit = limit;
            this.data = data;
        }
    }
}
