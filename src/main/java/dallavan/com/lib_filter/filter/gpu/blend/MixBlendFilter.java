package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/**
 * Mixes the second image into the picture by its alpha; GPUImage's alpha blend filter.
 */
public class MixBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public MixBlendFilter() {
        super(new GPUImageAlphaBlendFilter());
    }
}
