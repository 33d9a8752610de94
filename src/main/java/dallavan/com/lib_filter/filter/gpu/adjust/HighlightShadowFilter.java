package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/**
 * Lifts the shadows (0 to 1, 0 leaves them) and pulls down the highlights (0 to 1, 1 leaves them);
 * GPUImage's highlight/shadow filter. The one-value form lifts the shadows only.
 */
public class HighlightShadowFilter extends Filter {
    public HighlightShadowFilter(float shadows) {
        // Highlights at 1 are left untouched.
        this(shadows, 1.0f);
    }

    public HighlightShadowFilter(float shadows, float highlights) {
        super(new GPUImageHighlightShadowFilter(shadows, highlights));
    }

    /**
     * Shadows can be set only through the constructor; the cast holds because the constructor
     * wraps this filter.
     */
    public void setHighlights(float highlights) {
        ((GPUImageHighlightShadowFilter) getInner()).setHighlights(highlights);
    }
}
