package dallavan.com.lidow.image;

import android.graphics.Bitmap;

/**
 * The one hand-over between an editor and its tools: the editor puts the photo a tool works on
 * in current, the tool puts its result in edited and calls its listener, which reads edited.
 */
public final class BitmapHolder {
    /**
     * These fields are static, so they outlive the screens and hold their bitmaps until replaced.
     */
    public static Bitmap current;
    public static Bitmap edited;

    private BitmapHolder() {
    }
}
