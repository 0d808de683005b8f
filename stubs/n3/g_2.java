// Stand-in for a frame waiter, which does nothing here.
package n3;

import android.app.Activity;

public interface g_2 {
    void a(Activity activity);
}
