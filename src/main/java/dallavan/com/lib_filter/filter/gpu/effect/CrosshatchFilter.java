/*
 * Renders the picture as a crosshatch drawing through GPUImage's crosshatch filter at its default
 * settings, mixed back by intensity.
 */
package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;

/**
 * Crosshatch drawing; GPUImage's crosshatch filter.
 */
public class CrosshatchFilter extends Filter {
    public CrosshatchFilter() {
        super(new GPUImageCrosshatchFilter());
    }
}
