package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/**
 * Pencil sketch from the edges; GPUImage's sketch filter.
 */
public class SketchFilter extends Filter {
    public SketchFilter() {
        // Uses GPUImage's default edge settings; no parameters are exposed here.
        super(new GPUImageSketchFilter());
    }
}
