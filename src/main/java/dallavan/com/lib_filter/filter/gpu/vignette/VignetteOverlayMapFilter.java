package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * The second image overlay-blended over the picture, in full up to the distance start from center
 * and fading out by end.
 */
public class VignetteOverlayMapFilter extends VignetteToneMapFilter {
    public VignetteOverlayMapFilter(PointF center, float start, float end) {
        // Multiply below 0.5 and screen from 0.5 up, chosen by step for each channel.
        super(center, start, end, "c = mix(2.0 * c * o.rgb, 1.0 - 2.0 * (1.0 - c) * (1.0 - o.rgb), step(0.5, c));");
    }
}
