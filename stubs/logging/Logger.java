// Stand-in for the app's logging facade: tag() names the tag of the next line, written with android.util.Log.
package logging;

import android.util.Log;

public final class Logger {
    private static String nextTag = "Logger";

    public static void tag(String tag) {
        nextTag = tag;
    }

    public static void error(Throwable throwable, String message) {
        Log.e(nextTag, message, throwable);
    }
}
