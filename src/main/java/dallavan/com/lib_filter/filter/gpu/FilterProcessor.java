package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import dallavan.com.lib_filter.filter.callback.BitmapCallback;
import dallavan.com.lib_filter.filter.callback.ResultListener;

/*
 * Renders a preset over a bitmap off-screen; the new bitmap arrives on the main thread.
 */
public class FilterProcessor {
    /* The fourth and fifth arguments are unused; the callers pass null. */
    public static void apply(Context context, Bitmap source, GpuFilter gpuFilter, Object unused1, Object unused2,
                             final ResultListener listener) {
        // A fresh filter is built on every call, and its overlay asset is decoded again each time.
        FilterRenderer.render(context, source,
                GPUFilterTools.createFilter(context, gpuFilter.getFilterType(), gpuFilter.getBitmap()),
                new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Runs on the main thread, posted by FilterRenderer.
                        listener.onResult(bitmap);
                    }
                });
    }
}
