package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * Adds a brightness offset (-1 to 1) to every colour; GPUImage's brightness filter.
 */
public class BrightnessFilter extends Filter {
    public BrightnessFilter(float brightness) {
        // The wrapped filter is what setBrightness casts back to.
        super(new GPUImageBrightnessFilter(brightness));
    }

    /**
     * The cast holds because the constructor always wraps a GPUImageBrightnessFilter.
     */
    public void setBrightness(float brightness) {
        ((GPUImageBrightnessFilter) getInner()).setBrightness(brightness);
    }
}
