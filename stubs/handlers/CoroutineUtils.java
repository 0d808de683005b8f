// Stand-in for the coroutines library's last resort: an exception no handler took goes to the
// current thread's uncaught-exception handler.
package handlers;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineUtils {
    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
