package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

/**
 * Multiply blend of the second image over the picture; GPUImage's multiply blend filter.
 */
public class MultiplyBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public MultiplyBlendFilter() {
        super(new GPUImageMultiplyBlendFilter());
    }
}
