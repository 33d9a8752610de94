package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/**
 * Exposure in stops (0 leaves the picture as it is); GPUImage's exposure filter.
 */
public class ExposureFilter extends Filter {
    public ExposureFilter() {
        // Uses GPUImage's own default exposure.
        super(new GPUImageExposureFilter());
    }

    public ExposureFilter(float exposure) {
        super(new GPUImageExposureFilter(exposure));
    }

    /**
     * The cast holds because both constructors wrap a GPUImageExposureFilter.
     */
    public void setExposure(float exposure) {
        ((GPUImageExposureFilter) getInner()).setExposure(exposure);
    }
}
