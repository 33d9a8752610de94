package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Normal blend of the second image over the picture; GPUImage's normal blend filter.
 */
public class NormalBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public NormalBlendFilter() {
        super(new GPUImageNormalBlendFilter());
    }
}
