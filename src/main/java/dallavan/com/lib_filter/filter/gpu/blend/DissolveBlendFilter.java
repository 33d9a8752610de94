package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;

/**
 * Dissolve blend of the second image over the picture; GPUImage's dissolve blend filter.
 */
public class DissolveBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public DissolveBlendFilter() {
        super(new GPUImageDissolveBlendFilter());
    }
}
