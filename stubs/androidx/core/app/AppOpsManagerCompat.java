// Stand-in for androidx.core's AppOpsManagerCompat (androidx.core is not served): its API 29 helpers.
package androidx.core.app;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsManagerCompat {
    public static final class Api29Impl {
        public static AppOpsManager getSystemService(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
            // A null manager throws NullPointerException in this stub, unlike androidx.core, which
            // returns MODE_IGNORED.
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
