package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;

/**
 * Source over blend of the second image over the picture; GPUImage's source over blend filter.
 */
public class SourceOverBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the source over blend back with
     * the picture.
     */
    public SourceOverBlendFilter() {
        super(new GPUImageSourceOverBlendFilter());
    }
}
