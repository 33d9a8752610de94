package dallavan.com.lib_filter.filter.gpu.vignette;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Darkens the picture towards its corners; GPUImage's vignette filter. The strength is the
 * distance from the centre where the darkening is full (0.75 by default); the darkening begins at
 * start (0.3 by default).
 */
public class VignetteFilter extends Filter {
    public VignetteFilter() {
        super(new GPUImageVignetteFilter());
    }

    public VignetteFilter(float strength) {
        this();
        // Strength is the end distance, so a smaller value darkens more of the picture.
        setStrength(strength);
    }

    public VignetteFilter(float strength, float start) {
        this(strength);
        ((GPUImageVignetteFilter) getInner()).setVignetteStart(start);
    }

    public void setStrength(float strength) {
        ((GPUImageVignetteFilter) getInner()).setVignetteEnd(strength);
    }
}
