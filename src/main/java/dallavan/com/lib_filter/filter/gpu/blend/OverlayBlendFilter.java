package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/**
 * Overlay blend of the second image over the picture; GPUImage's overlay blend filter.
 */
public class OverlayBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public OverlayBlendFilter() {
        super(new GPUImageOverlayBlendFilter());
    }
}
