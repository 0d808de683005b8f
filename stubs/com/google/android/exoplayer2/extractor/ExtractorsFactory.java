// Stand-in for ExoPlayer's media extractors: the extractors factory.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map headers);
}
