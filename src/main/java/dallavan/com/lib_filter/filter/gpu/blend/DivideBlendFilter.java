package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;

/**
 * Divide blend of the second image over the picture; GPUImage's divide blend filter.
 */
public class DivideBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public DivideBlendFilter() {
        super(new GPUImageDivideBlendFilter());
    }
}
