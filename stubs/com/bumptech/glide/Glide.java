// Stand-in for Glide (not served as a jar): with(View).load(Bitmap).apply(options).into(ImageView)
// shows the bitmap in the view at once.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public final class Glide {
    private Bitmap bitmap;

    public static Glide with(View view) {
        return new Glide();
    }

    public Glide load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Glide apply(RequestOptions options) {
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(bitmap);
    }
}
