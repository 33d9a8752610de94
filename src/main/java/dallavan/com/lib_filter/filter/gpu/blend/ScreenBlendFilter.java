package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Screen blend of the second image over the picture; GPUImage's screen blend filter.
 */
public class ScreenBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public ScreenBlendFilter() {
        super(new GPUImageScreenBlendFilter());
    }
}
