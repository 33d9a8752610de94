package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;

/**
 * Darken blend of the second image over the picture; GPUImage's darken blend filter.
 */
public class DarkenBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public DarkenBlendFilter() {
        super(new GPUImageDarkenBlendFilter());
    }
}
