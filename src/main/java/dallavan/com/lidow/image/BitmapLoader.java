/*
 * Reads only the image bounds first, picks a power-of-two sample size from them and decodes. It
 * then applies at most one createBitmap pass that combines a final downscale with the EXIF
 * rotation. decodeScaled and decodeBitmap return exactly what load returns.
 */
package dallavan.com.lidow.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import dallavan.com.lidow.ads.AppLog;

/**
 * Decodes a photo file so that its longer side is at most the size asked, turned upright by its
 * EXIF orientation. Returns null for a null path or a file that is missing or no image.
 */
public class BitmapLoader {

    public BitmapLoader(Context context) {
    }

    public Bitmap load(String path, int size) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // A bounds-only decode leaves outWidth and outHeight at -1 when the file cannot be read as
        // an image, so the long side is not positive.
        if (longSide <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Picks the largest power of two that still leaves the long side at least size: with 4000
        // and size 1000, sample 2 gives 2000 and sample 4 gives 1000, while 8 would give 500, so
        // the decode uses 4.
        while (longSide / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scales down only: a sampled long side of 1000 with size 800 gives 0.8, and an image
        // already within size is not enlarged.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        matrix.postRotate(exifRotation(path));
        // With no scale and no rotation, the decoded bitmap is returned without a copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input unchanged, so the source is recycled only when a new
        // bitmap came back.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public Bitmap decodeScaled(String path, int size) {
        return load(path, size);
    }

    public Bitmap decodeBitmap(String path, int size) {
        return load(path, size);
    }

    /**
     * Only the three rotation values map to an angle; every other EXIF value, including the
     * flipped ones, gives 0, as does a file whose EXIF cannot be read.
     */
    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            AppLog.log("BitmapLoader", path + " " + e);
            return 0;
        }
    }
}
