package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Blurs over v (in texture units) from the centre to the edge.
 */
public class VignetteBlurFilter extends VignetteRampFilter {
    public VignetteBlurFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // The step is the same in u and v; v = 0 samples the centre nine times and leaves the
        // picture as it is.
        super(center, centerValue, edgeValue, start, end, blur("vec2(v)"));
    }
}
