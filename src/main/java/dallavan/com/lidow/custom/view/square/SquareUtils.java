/*
 * Scales a bitmap to an exact width and height with filtering, ignoring the aspect ratio.
 */
package dallavan.com.lidow.custom.view.square;

import android.graphics.Bitmap;

public final class SquareUtils {
    private SquareUtils() {
    }

    public static Bitmap resize(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
