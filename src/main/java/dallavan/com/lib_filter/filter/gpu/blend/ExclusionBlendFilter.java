package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;

/**
 * Exclusion blend of the second image over the picture; GPUImage's exclusion blend filter.
 */
public class ExclusionBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public ExclusionBlendFilter() {
        super(new GPUImageExclusionBlendFilter());
    }
}
