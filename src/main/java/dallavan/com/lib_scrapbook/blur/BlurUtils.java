package dallavan.com.lib_scrapbook.blur;

import android.graphics.Bitmap;

import dallavan.com.lidow.image.BlurHelper;

/**
 * The collage's name for the app's blur (BlurHelper).
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // Passes the arguments on unchanged; BlurHelper decides how the reuse flag is applied.
        return BlurHelper.blur(source, radius, canReuseInBitmap);
    }
}
