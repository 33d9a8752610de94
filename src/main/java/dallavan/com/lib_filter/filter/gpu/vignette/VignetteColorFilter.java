package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Fades the picture to a colour from start to end (distances from the centre); GPUImage's
 * vignette filter.
 */
public class VignetteColorFilter extends Filter {
    public VignetteColorFilter(float[] color, PointF center, float start, float end) {
        // color is red, green, blue in 0..1.
        super(new GPUImageVignetteFilter(center, color, start, end));
    }
}
