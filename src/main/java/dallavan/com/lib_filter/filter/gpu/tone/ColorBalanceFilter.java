package dallavan.com.lib_filter.filter.gpu.tone;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;

/**
 * Colour balance: RGB shifts of the shadows, mid-tones and highlights, optionally keeping the
 * luminosity; GPUImage's colour balance filter. The arrays are copied, so changing them later
 * does not change this filter.
 */
public class ColorBalanceFilter extends Filter {
    public ColorBalanceFilter() {
        super(new GPUImageColorBalanceFilter());
    }

    /**
     * Keeps the luminosity.
     */
    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights) {
        this(shadows, midtones, highlights, true);
    }

    /**
     * this() must come first, because it creates the inner filter the setters cast. Each array
     * holds the red, green and blue shifts; a null array throws on clone.
     */
    public ColorBalanceFilter(float[] shadows, float[] midtones, float[] highlights, boolean preserveLuminosity) {
        this();
        setShadows(shadows);
        setMidtones(midtones);
        ((GPUImageColorBalanceFilter) getInner()).setHighlights(highlights.clone());
        setPreserveLuminosity(preserveLuminosity);
    }

    public void setShadows(float[] shadows) {
        ((GPUImageColorBalanceFilter) getInner()).setShowdows(shadows.clone());
    }

    public void setMidtones(float[] midtones) {
        ((GPUImageColorBalanceFilter) getInner()).setMidtones(midtones.clone());
    }

    public void setPreserveLuminosity(boolean preserveLuminosity) {
        ((GPUImageColorBalanceFilter) getInner()).setPreserveLuminosity(preserveLuminosity);
    }
}
