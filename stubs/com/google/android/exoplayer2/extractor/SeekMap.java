// Stand-in for ExoPlayer's media extractors: the seek map.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
}
