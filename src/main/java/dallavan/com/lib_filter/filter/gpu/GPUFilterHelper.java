package dallavan.com.lib_filter.filter.gpu;

import android.graphics.Bitmap;

import dallavan.com.lib_filter.filter.callback.BitmapCallback;
import dallavan.com.lib_filter.filter.callback.FilterCallback;
import dallavan.com.lib_filter.filter.gpu.base.Filter;

/*
 * Renders a filter over a bitmap off-screen; the result arrives on the main thread.
 */
public class GPUFilterHelper {
    public static void applyFilter(Bitmap bitmap, Filter filter, final FilterCallback callback) {
        // No context is passed; the render uses the one a GPUImageView or an earlier render
        // stored.
        FilterRenderer.render(null, bitmap, filter, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap result) {
                callback.onFilterApplied(result);
            }
        });
    }
}
