package dallavan.com.lib_scrapbook.util;

import android.graphics.Bitmap;

/**
 * The static form FunctionActivity calls of dallavan.com.lidow.image.BitmapLoader.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static Bitmap load(String path, int size) {
        // Each call builds a fresh loader, so nothing is kept between calls.
        return new dallavan.com.lidow.image.BitmapLoader(null).load(path, size);
    }
}
