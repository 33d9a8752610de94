package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Adds brightness v: centerValue in the middle, edgeValue at the edge.
 */
public class VignetteBrightnessFilter extends VignetteRampFilter {
    public VignetteBrightnessFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // v may be negative; the result is clamped to 0..1.
        super(center, centerValue, edgeValue, start, end, "c += v;");
    }
}
