package dallavan.com.lib_scrapbook.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import dallavan.com.lidow.image.BitmapLoader;

/**
 * The collage's names for the app's photo decoder and asset decoder.
 */
public class BitmapUtils extends dallavan.com.lidow.ads.BitmapUtils {

    /**
     * The photo file with its longer side at most size; null when it cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path, int size) {
        // A new loader is made on every call.
        return new BitmapLoader(null).load(path, size);
    }

    /**
     * Only the name differs from the inherited loadAssetBitmap.
     */
    public static Bitmap getBitmapFromAsset(Resources res, String path) {
        return loadAssetBitmap(res, path);
    }
}
