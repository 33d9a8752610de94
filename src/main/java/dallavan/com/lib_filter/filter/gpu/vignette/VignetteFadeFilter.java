package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Fades towards white by v (negative v darkens) from the centre to the edge.
 */
public class VignetteFadeFilter extends VignetteRampFilter {
    public VignetteFadeFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // v = 0.5 turns 0.2 into 0.6; v = -0.5 turns 0.2 into -0.2, which is clamped to 0.
        super(center, centerValue, edgeValue, start, end, "c += v * (1.0 - c);");
    }
}
