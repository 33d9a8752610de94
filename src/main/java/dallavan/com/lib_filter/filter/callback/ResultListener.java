package dallavan.com.lib_filter.filter.callback;

import android.graphics.Bitmap;

/*
 * Receives the filtered bitmap of FilterProcessor.apply, on the main thread.
 */
public interface ResultListener {
    /**
     * Posted through the main looper, so it may touch views directly.
     */
    void onResult(Bitmap bitmap);
}
