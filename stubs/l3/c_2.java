// Stand-in for Glide's GIF drawable: x.a.a.b() gives its GIF data through its state, frame
// loader and decoder.
package l3;

import java.nio.ByteBuffer;

public final class c_2 {
    public final State x;

    public c_2(ByteBuffer data) {
        this.x = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader a;

        State(FrameLoader frameLoader) {
            this.a = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder a;

        FrameLoader(Decoder decoder) {
            this.a = decoder;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer b() {
            return data;
        }
    }
}
