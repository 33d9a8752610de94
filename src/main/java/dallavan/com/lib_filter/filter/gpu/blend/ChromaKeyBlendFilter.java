package dallavan.com.lib_filter.filter.gpu.blend;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;

/**
 * Chroma key blend of the second image over the picture; GPUImage's chroma key blend filter.
 */
public class ChromaKeyBlendFilter extends TwoInputFilter {
    /**
     * The second image comes through setBitmap; intensity mixes the blend back with the picture.
     */
    public ChromaKeyBlendFilter() {
        super(new GPUImageChromaKeyBlendFilter());
    }
}
