// Stand-in for a Play services helper: the package to look resources up in.
package h7;

import android.content.Context;

public final class e3_2 {
    public static String a(Context context) {
        return context.getPackageName();
    }
}
