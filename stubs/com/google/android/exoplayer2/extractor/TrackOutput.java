// Stand-in for ExoPlayer's media extractors: the track output.
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {
}
