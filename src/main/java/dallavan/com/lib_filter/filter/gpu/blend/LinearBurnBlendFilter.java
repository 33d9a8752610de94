package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;

/**
 * Linear burn blend of the second image over the picture; GPUImage's linear burn blend filter.
 */
public class LinearBurnBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the linear burn back with the
     * picture.
     */
    public LinearBurnBlendFilter() {
        super(new GPUImageLinearBurnBlendFilter());
    }
}
