package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;

/**
 * Saturation blend of the second image over the picture; GPUImage's saturation blend filter.
 */
public class SaturationBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the saturation blend back with the
     * picture.
     */
    public SaturationBlendFilter() {
        super(new GPUImageSaturationBlendFilter());
    }
}
