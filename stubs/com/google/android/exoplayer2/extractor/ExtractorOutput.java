// Stand-in for ExoPlayer's media extractors: the extractor output.
package com.google.android.exoplayer2.extractor;

public interface ExtractorOutput {
    void seekMap(SeekMap seekMap);

    TrackOutput track(int id, int type);

    void endTracks();
}
