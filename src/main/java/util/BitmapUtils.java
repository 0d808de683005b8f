package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class BitmapUtils {
    /**
     * Decodes a base64 encoded image. Gives null when the bytes are not an image.
     */
    public static Bitmap fromBase64(String base64, Context context) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
