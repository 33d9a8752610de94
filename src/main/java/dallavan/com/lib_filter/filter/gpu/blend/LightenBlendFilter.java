package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/**
 * Lighten blend of the second image over the picture; GPUImage's lighten blend filter.
 */
public class LightenBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public LightenBlendFilter() {
        super(new GPUImageLightenBlendFilter());
    }
}
