/*
 * Receives a loaded bitmap, possibly after the requesting call has returned.
 */
package dallavan.com.lib_filter.filter.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap bitmap);
}
