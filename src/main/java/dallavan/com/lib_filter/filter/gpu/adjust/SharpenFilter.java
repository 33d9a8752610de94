package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * Sharpness (-4 to 4, 0 leaves the picture as it is); GPUImage's sharpen filter.
 */
public class SharpenFilter extends Filter {
    public SharpenFilter(float sharpness) {
        super(new GPUImageSharpenFilter(sharpness));
    }

    /**
     * Updates the wrapped filter in place; the cast holds because the constructor always wraps a
     * sharpen filter.
     */
    public void setSharpness(float sharpness) {
        ((GPUImageSharpenFilter) getInner()).setSharpness(sharpness);
    }
}
