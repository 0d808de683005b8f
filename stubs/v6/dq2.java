// Stand-in for ExoPlayer-style media extractors: the extractors factory.
package v6;

import android.net.Uri;

import java.util.Map;

public interface dq2 {
    zp2[] c(Uri uri, Map headers);
}
