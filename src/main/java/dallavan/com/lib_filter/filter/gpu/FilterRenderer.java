package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dallavan.com.lib_filter.filter.callback.BitmapCallback;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/*
 * The one off-screen render: a GPUImage without a view draws the filter over the bitmap on a
 * background thread; the new bitmap is handed back on the main thread. Renders run one at a time.
 */
public class FilterRenderer {
    /**
     * One worker thread: renders run in submission order, and their results are posted in that
     * order.
     */
    private static final ExecutorService RENDER_THREAD = Executors.newSingleThreadExecutor();
    // GPUFilterHelper and GPUFilterTools.applyFilter get no context; they render the filter of
    // a GPUImageView, which gave its application here when it was made.
    private static Context appContext;

    static void useContext(Context context) {
        // The application context, so this static field holds no Activity.
        appContext = context.getApplicationContext();
    }

    public static void render(Context context, final Bitmap source, final GPUImageFilter filter,
                              final BitmapCallback callback) {
        // A null context reuses the one stored by an earlier render or GPUImageView.
        if (context != null) {
            useContext(context);
        }
        // Captured now, so a later useContext cannot change this render's context.
        final Context renderContext = appContext;
        RENDER_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                GPUImage gpuImage = new GPUImage(renderContext);
                gpuImage.setFilter(filter);
                final Bitmap result = gpuImage.getBitmapWithFilterApplied(source);
                // Back to the main thread so callbacks can update views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(result);
                    }
                });
            }
        });
    }
}
