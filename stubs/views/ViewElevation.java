// Stand-in for Material components' view helper: a view's elevation.
package views;

import android.view.View;

public final class ViewElevation {
    public static float getElevation(View view) {
        return view.getElevation();
    }
}
