// Stand-in for ExoPlayer's media extractors: the extractor.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
