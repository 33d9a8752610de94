package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;

/**
 * Hard light blend of the second image over the picture; GPUImage's hard light blend filter.
 */
public class HardLightBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public HardLightBlendFilter() {
        super(new GPUImageHardLightBlendFilter());
    }
}
