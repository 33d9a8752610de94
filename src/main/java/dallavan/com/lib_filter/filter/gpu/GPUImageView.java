/*
 * Keeps a source image and a filter, shows the unfiltered image on setImage, and swaps in a
 * filtered copy when requestRender's background render finishes. Changing the filter does not
 * redraw anything; requestRender must follow.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import dallavan.com.lib_filter.filter.callback.BitmapCallback;
import dallavan.com.lib_filter.filter.gpu.base.Filter;

/*
 * Shows its image rendered through its filter. requestRender renders off-screen and shows the
 * answer; an answer that a later request overtook is dropped.
 */
public class GPUImageView extends ImageView {
    private Bitmap image;
    private Filter filter;
    /**
     * Counts requests; each render keeps its own number and is shown only if it still matches:
     * answers for requests 1 and 2 arriving after request 2 show only 2's.
     */
    private int request;

    public GPUImageView(Context context) {
        super(context);
        // Stores the application context for renders that are started without one.
        FilterRenderer.useContext(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FilterRenderer.useContext(context);
    }

    public void setImage(Bitmap image) {
        this.image = image;
        setImageBitmap(image);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }

    public void requestRender() {
        if (image == null || filter == null) {
            return;
        }
        final int current = ++request;
        FilterRenderer.render(getContext(), image, filter, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (current == request) {
                    setImageBitmap(bitmap);
                }
            }
        });
    }
}
