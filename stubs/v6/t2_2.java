// Stand-in for ExoPlayer's media extractors: a default extractor, built with its flags.
package v6;

import com.google.android.exoplayer2.extractor.Extractor;

public final class t2_2 implements Extractor {
    public final int flags;

    public t2_2(int flags) {
        this.flags = flags;
    }
}
