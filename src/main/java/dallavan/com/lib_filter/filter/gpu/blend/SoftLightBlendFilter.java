package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/**
 * Soft light blend of the second image over the picture; GPUImage's soft light blend filter.
 */
public class SoftLightBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public SoftLightBlendFilter() {
        super(new GPUImageSoftLightBlendFilter());
    }
}
