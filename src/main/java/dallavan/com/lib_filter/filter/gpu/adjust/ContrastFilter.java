/*
 * Wraps GPUImage's contrast filter as this package's Filter; setContrast changes the wrapped
 * filter's value, and the no-argument form keeps GPUImage's default.
 */
package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Contrast (0 to 4, 1 leaves the picture as it is); GPUImage's contrast filter.
 */
public class ContrastFilter extends Filter {
    public ContrastFilter() {
        super(new GPUImageContrastFilter());
    }

    public ContrastFilter(float contrast) {
        super(new GPUImageContrastFilter(contrast));
    }

    public void setContrast(float contrast) {
        ((GPUImageContrastFilter) getInner()).setContrast(contrast);
    }
}
