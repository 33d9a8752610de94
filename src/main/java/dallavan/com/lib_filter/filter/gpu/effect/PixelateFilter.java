/*
 * Breaks the picture into flat blocks through GPUImage's pixelation filter at its default size,
 * mixed back by intensity.
 */
package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/**
 * Pixelation; GPUImage's pixelation filter.
 */
public class PixelateFilter extends Filter {
    public PixelateFilter() {
        super(new GPUImagePixelationFilter());
    }
}
