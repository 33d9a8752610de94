package dallavan.com.lib_filter.filter.gpu.levels;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Levels: input black, gamma, input white, output black, output white; GPUImage's levels filter.
 */
public class LevelsFilter extends Filter {
    public LevelsFilter() {
        super(new GPUImageLevelsFilter());
    }

    /**
     * The same levels for red, green and blue. A gamma of 1.0 leaves the mid-tones as they are.
     */
    public void setLevels(float inBlack, float gamma, float inWhite, float outBlack, float outWhite) {
        ((GPUImageLevelsFilter) getInner()).setMin(inBlack, gamma, inWhite, outBlack, outWhite);
    }
}
