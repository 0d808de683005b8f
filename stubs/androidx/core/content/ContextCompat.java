// Stand-in for androidx.core's ContextCompat (androidx.core is not served as a jar): getColor only.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
