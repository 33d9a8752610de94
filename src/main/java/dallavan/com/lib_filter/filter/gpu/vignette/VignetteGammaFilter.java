package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Raises the colour to the power 1 + v from the centre to the edge.
 */
public class VignetteGammaFilter extends VignetteRampFilter {
    public VignetteGammaFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // v = 0 leaves the picture as it is; v = 1 squares it, so 0.5 becomes 0.25.
        super(center, centerValue, edgeValue, start, end, "c = pow(c, vec3(1.0 + v));");
    }
}
