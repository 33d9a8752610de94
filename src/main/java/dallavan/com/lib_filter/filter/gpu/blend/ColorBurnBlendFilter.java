package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;

/**
 * Color burn blend of the second image over the picture; GPUImage's color burn blend filter.
 */
public class ColorBurnBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public ColorBurnBlendFilter() {
        super(new GPUImageColorBurnBlendFilter());
    }
}
