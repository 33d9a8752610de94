/*
 * Adds v times a four-neighbour Laplacian: four times the pixel minus its left, right, upper and
 * lower neighbours, one texel apart. With v of 0 the pixel is unchanged, and flat areas stay flat
 * at any v.
 */
package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;

/**
 * Sharpens by v from the centre to the edge.
 */
public class VignetteSharpenFilter extends VignetteRampFilter {
    public VignetteSharpenFilter(PointF center, float centerValue, float edgeValue, float start, float end) {
        super(center, centerValue, edgeValue, start, end, "c += v * (4.0 * c - texture2D(inputImageTexture, uv + vec2(texel.x, 0.0)).rgb\n"
                + "    - texture2D(inputImageTexture, uv - vec2(texel.x, 0.0)).rgb\n"
                + "    - texture2D(inputImageTexture, uv + vec2(0.0, texel.y)).rgb\n"
                + "    - texture2D(inputImageTexture, uv - vec2(0.0, texel.y)).rgb);");
    }
}
