/*
 * Gives the picture a raised relief through GPUImage's emboss filter at its default settings,
 * mixed back by intensity.
 */
package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

/**
 * Emboss; GPUImage's emboss filter.
 */
public class EmbossFilter extends Filter {
    public EmbossFilter() {
        super(new GPUImageEmbossFilter());
    }
}
