package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Gaussian blur of the given size; GPUImage's Gaussian blur filter.
 */
public class GaussianBlurFilter extends Filter {
    public GaussianBlurFilter(float blurSize) {
        // This class has no setter, so the blur size is set only here.
        super(new GPUImageGaussianBlurFilter(blurSize));
    }
}
