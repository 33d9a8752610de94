package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

/**
 * Convolves the picture with a 3x3 kernel; GPUImage's 3x3 convolution filter.
 */
public class Convolution3x3Filter extends Filter {
    public Convolution3x3Filter() {
        super(new GPUImage3x3ConvolutionFilter());
    }

    /**
     * Takes nine values for the 3x3 grid; the cast holds because the constructor wraps a
     * convolution filter.
     */
    public void setConvolutionKernel(float[] kernel) {
        ((GPUImage3x3ConvolutionFilter) getInner()).setConvolutionKernel(kernel);
    }
}
