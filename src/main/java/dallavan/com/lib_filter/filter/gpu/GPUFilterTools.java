package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.listener.FilterCallback;

/*
 * Builds a preset with an overlay image as its second input, and renders filters off-screen.
 */
public class GPUFilterTools {
    public static Filter createFilter(Context context, FilterType type, Bitmap overlay) {
        Filter filter = FilterFactory.createFilter(context, type);
        // A null overlay leaves the filter's second input as FilterFactory set it.
        if (overlay != null) {
            filter.setBitmap(overlay);
        }
        return filter;
    }

    public static void applyFilter(Bitmap bitmap, Filter filter, FilterCallback callback) {
        GPUFilterHelper.applyFilter(bitmap, filter, callback);
    }
}
