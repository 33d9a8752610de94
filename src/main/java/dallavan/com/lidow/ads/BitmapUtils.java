package dallavan.com.lidow.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: decoding an asset (stickers, patterns, frames) and recycling.
 */
public class BitmapUtils {

    /**
     * Decodes assets/path; null when the asset is missing or not an image.
     */
    public static Bitmap loadAssetBitmap(Resources res, String path) {
        try (InputStream in = res.getAssets().open(path)) {
            // decodeStream gives null for data it cannot decode, so callers get null for a bad
            // image as well as a missing one.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            AppLog.log("loadAssetBitmap", path + " " + e);
            return null;
        }
    }

    public static Bitmap load(Resources res, String path) {
        return loadAssetBitmap(res, path);
    }

    /**
     * Accepts null and already recycled bitmaps, so calling it twice on the same bitmap is
     * harmless.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
