package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;

/**
 * Subtract blend of the second image over the picture; GPUImage's subtract blend filter.
 */
public class SubtractBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public SubtractBlendFilter() {
        super(new GPUImageSubtractBlendFilter());
    }
}
