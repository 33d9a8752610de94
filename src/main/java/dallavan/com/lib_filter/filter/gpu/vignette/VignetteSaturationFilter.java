package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Adds v to the saturation (0 leaves it as it is) from the centre to the edge.
 */
public class VignetteSaturationFilter extends VignetteRampFilter {
    public VignetteSaturationFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // v = -1 gives grey and v = 0 no change.
        super(center, centerValue, edgeValue, start, end, "c = mix(vec3(l), c, 1.0 + v);");
    }
}
