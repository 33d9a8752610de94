package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Saturation (0 grey to 2, 1 leaves the picture as it is); GPUImage's saturation filter.
 */
public class SaturationFilter extends Filter {
    public SaturationFilter() {
        super(new GPUImageSaturationFilter());
    }

    public SaturationFilter(float saturation) {
        super(new GPUImageSaturationFilter(saturation));
    }

    /**
     * Changes the wrapped filter in place; the cast holds because both constructors wrap a
     * saturation filter.
     */
    public void setSaturation(float saturation) {
        ((GPUImageSaturationFilter) getInner()).setSaturation(saturation);
    }
}
