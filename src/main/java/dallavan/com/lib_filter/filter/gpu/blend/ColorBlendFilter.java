package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;

/**
 * Color blend of the second image over the picture; GPUImage's color blend filter.
 */
public class ColorBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public ColorBlendFilter() {
        super(new GPUImageColorBlendFilter());
    }
}
