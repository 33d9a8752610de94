package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.blend.TwoInputFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Looks every colour up in the second image, a 512x512 lookup table; GPUImage's lookup filter.
 */
public class LookupTableFilter extends TwoInputFilter {
    public LookupTableFilter() {
        // The 512x512 table is the second image, given through setBitmap.
        super(new GPUImageLookupFilter());
    }
}
