package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Smooths the picture by averaging each pixel with its neighbours step apart (one pixel by
 * default).
 */
public class SmoothFilter extends ToneFilter {
    public SmoothFilter() {
        // Passes the shader's texel size, so the default neighbour is one pixel away.
        super(blur("texel"));
    }

    public SmoothFilter(float step) {
        super(blur("vec2" + f(step)));
    }
}
