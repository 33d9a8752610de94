package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/**
 * Add blend of the second image over the picture; GPUImage's add blend filter.
 */
public class AddBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public AddBlendFilter() {
        super(new GPUImageAddBlendFilter());
    }
}
