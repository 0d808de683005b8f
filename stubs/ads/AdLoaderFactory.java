// Stand-in for the ad SDK (not rebuilt; it loads no ad): starts a load, which here finds no ad.
package ads;

import android.content.Context;

public class AdLoaderFactory {
    public AdResult load(AdFormat format, Context context, AdRequest request, Callback callback) {
        return new AdResult(new AdSession(new AdSession.Options(null)), null);
    }
}
