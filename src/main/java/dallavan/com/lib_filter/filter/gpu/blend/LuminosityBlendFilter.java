package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;

/**
 * Luminosity blend of the second image over the picture; GPUImage's luminosity blend filter.
 */
public class LuminosityBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the luminosity blend back with the
     * picture.
     */
    public LuminosityBlendFilter() {
        super(new GPUImageLuminosityBlendFilter());
    }
}
