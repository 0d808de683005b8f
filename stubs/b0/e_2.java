// Stand-in for androidx.core's AppOpsManagerCompat API 29 helpers (androidx.core is not served).
package b0;

import android.app.AppOpsManager;
import android.content.Context;

public final class e_2 {
    public static AppOpsManager c(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int a(AppOpsManager manager, String op, int uid, String packageName) {
        return manager.checkOpNoThrow(op, uid, packageName);
    }

    public static String b(Context context) {
        return context.getOpPackageName();
    }
}
