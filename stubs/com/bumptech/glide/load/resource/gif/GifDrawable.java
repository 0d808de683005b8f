// Stand-in for Glide's GIF drawable: state.frameLoader.gifDecoder.getData() gives its GIF data
// through its state, frame loader and decoder.
package com.bumptech.glide.load.resource.gif;

import java.nio.ByteBuffer;

/**
 * Not a Drawable and draws nothing, unlike Glide's, which extends Drawable.
 */
public final class GifDrawable {
    public final GifState state;

    public GifDrawable(ByteBuffer data) {
        this.state = new GifState(new GifFrameLoader(new GifDecoder(data)));
    }

    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class GifFrameLoader {
        public final GifDecoder gifDecoder;

        GifFrameLoader(GifDecoder gifDecoder) {
            this.gifDecoder = gifDecoder;
        }
    }

    public static final class GifDecoder {
        private final ByteBuffer data;

        GifDecoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
