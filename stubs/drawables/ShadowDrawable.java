// Stand-in for Material components' shape drawable: its shadow state, redrawn by refreshShadow().
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import elevation.Elevation;

public class ShadowDrawable extends Drawable {
    public final State state = new State();

    public void refreshShadow() {
        invalidateSelf();
    }

    /**
     * Draws nothing here, unlike Material's shape drawable, which paints its shape and shadow.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class State {
        public float scale = 1f;
        public Elevation overlay;
        public float elevation;
    }
}
