package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * Turns the hue by an angle in degrees (90 without one); GPUImage's hue filter.
 */
public class HueFilter extends Filter {
    /**
     * Without an angle, GPUImage's own default angle applies.
     */
    public HueFilter() {
        super(new GPUImageHueFilter());
    }

    /**
     * The angle is in degrees: 180 swaps each hue for its opposite.
     */
    public HueFilter(float hue) {
        super(new GPUImageHueFilter(hue));
    }
}
