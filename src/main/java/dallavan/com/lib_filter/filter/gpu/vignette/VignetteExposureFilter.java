package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Multiplies the light by v from the centre to the edge.
 */
public class VignetteExposureFilter extends VignetteRampFilter {
    public VignetteExposureFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // v = 1 leaves the picture as it is; v = 0 gives black.
        super(center, centerValue, edgeValue, start, end, "c *= v;");
    }
}
