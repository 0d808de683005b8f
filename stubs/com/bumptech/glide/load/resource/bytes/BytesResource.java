// Stand-in for Glide's bytes resource.
package com.bumptech.glide.load.resource.bytes;

import com.bumptech.glide.load.engine.Resource;

public final class BytesResource implements Resource {
    private final byte[] bytes;

    public BytesResource(byte[] bytes) {
        // Null is kept, unlike Glide, which rejects it.
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
