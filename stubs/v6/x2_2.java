// Stand-in for ExoPlayer-style media extractors: a default extractor, built with its flags.
package v6;

public final class x2_2 implements zp2 {
    public final int flags;

    public x2_2(int flags) {
        this.flags = flags;
    }
}
