package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;

/**
 * Hue blend of the second image over the picture; GPUImage's hue blend filter.
 */
public class HueBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public HueBlendFilter() {
        super(new GPUImageHueBlendFilter());
    }
}
