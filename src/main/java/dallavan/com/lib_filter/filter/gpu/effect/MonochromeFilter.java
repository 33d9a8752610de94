package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * Tints the picture with one colour at the given intensity; GPUImage's monochrome filter.
 */
public class MonochromeFilter extends Filter {
    public MonochromeFilter(float intensity, float[] color) {
        // This intensity is GPUImage's own tint strength, separate from the mix that setIntensity
        // sets.
        super(new GPUImageMonochromeFilter(intensity, color));
    }
}
