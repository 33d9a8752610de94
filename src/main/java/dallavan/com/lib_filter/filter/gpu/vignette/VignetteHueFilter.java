package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Turns the hue by v degrees from the centre to the edge.
 */
public class VignetteHueFilter extends VignetteRampFilter {
    public VignetteHueFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        // Rotation about the grey axis (1,1,1)/√3, so greys keep their value; v = 0 changes
        // nothing.
        super(center, centerValue, edgeValue, start, end, "float a = radians(v);\n"
                + "vec3 k = vec3(0.57735);\n"
                + "c = c * cos(a) + cross(k, c) * sin(a) + k * dot(k, c) * (1.0 - cos(a));");
    }
}
