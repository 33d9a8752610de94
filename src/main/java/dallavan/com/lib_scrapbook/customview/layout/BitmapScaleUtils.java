/*
 * Scales the source until it covers the target size, centres it, and cuts off whatever overflows.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Centre-crop scaling of a bitmap into a new bitmap of the given size.
 */
public class BitmapScaleUtils {

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        // Example: a 200x100 source into 100x100 gives max(0.5, 1.0) = 1.0, so the image is moved
        // 50 pixels left and a quarter of its width falls off each side.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
