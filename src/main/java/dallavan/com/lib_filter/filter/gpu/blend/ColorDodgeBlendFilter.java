package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;

/**
 * Color dodge blend of the second image over the picture; GPUImage's color dodge blend filter.
 */
public class ColorDodgeBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the dodge back with the picture.
     */
    public ColorDodgeBlendFilter() {
        super(new GPUImageColorDodgeBlendFilter());
    }
}
