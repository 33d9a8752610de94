package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Multiplies the red, green and blue channels; GPUImage's RGB filter.
 */
public class RgbFilter extends Filter {
    /**
     * Each factor scales its channel, so 1, 1, 1 leaves every pixel unchanged.
     */
    public RgbFilter(float red, float green, float blue) {
        super(new GPUImageRGBFilter(red, green, blue));
    }
}
