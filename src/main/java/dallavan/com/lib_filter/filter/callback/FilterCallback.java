package dallavan.com.lib_filter.filter.callback;

import android.graphics.Bitmap;

/*
 * Receives the bitmap GPUFilterHelper.applyFilter rendered, on the main thread.
 */
public interface FilterCallback {
    /**
     * Posted through the main looper, so it may touch views directly.
     */
    void onFilterApplied(Bitmap bitmap);
}
