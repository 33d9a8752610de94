package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Contrast v (1 leaves the picture as it is) from the centre to the edge.
 */
public class VignetteContrastFilter extends VignetteRampFilter {
    public VignetteContrastFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // The pivot is 0.5: with v = 1.2, 0.8 becomes 0.86.
        super(center, centerValue, edgeValue, start, end, "c = (c - 0.5) * v + 0.5;");
    }
}
