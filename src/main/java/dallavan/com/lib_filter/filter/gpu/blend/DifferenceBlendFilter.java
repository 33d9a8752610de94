package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;

/**
 * Difference blend of the second image over the picture; GPUImage's difference blend filter.
 */
public class DifferenceBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the difference back with the
     * picture.
     */
    public DifferenceBlendFilter() {
        super(new GPUImageDifferenceBlendFilter());
    }
}
