package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import dallavan.com.lib_filter.filter.callback.BitmapCallback;

/*
 * A preset: its FilterType and, for overlays, the asset image that becomes the second input.
 */
public class GpuFilter extends FilterItem {
    private static final String ICON_SAMPLE = "filter/icon/sample.png";
    private final Context context;
    private final FilterType filterType;
    /**
     * Null for presets without an overlay image.
     */
    private final String bitmapPath;

    public GpuFilter(Context context, String name, FilterType filterType, String bitmapPath) {
        super(name);
        this.context = context;
        this.filterType = filterType;
        this.bitmapPath = bitmapPath;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /* The overlay image, or null for a preset without one. */
    public Bitmap getBitmap() {
        // Decoded anew on every call; a caller needing it twice should keep the result.
        return bitmapPath == null ? null : decodeAsset(context, bitmapPath);
    }

    /* Renders the preset over a small sample picture; the icon arrives on the main thread. */
    public void loadIcon(BitmapCallback callback) {
        // Both assets are decoded on the caller's thread before the render is queued; a missing
        // one throws IllegalStateException here.
        FilterRenderer.render(context, decodeAsset(context, ICON_SAMPLE),
                GPUFilterTools.createFilter(context, filterType, getBitmap()), callback);
    }

    private static Bitmap decodeAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }
}
