/*
 * Darkens pixels where brightness changes, using differences between neighbours one texel apart on
 * each axis.
 */
package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Dark edge: outlines where the brightness changes are drawn dark.
 */
public class DarkEdgeFilter extends ToneFilter {
    public DarkEdgeFilter() {
        // dx and dy average the channel differences across the pixel. An edge length of 0.25 or
        // more gives black; a length of 0.1 scales c by 0.6.
        super("float dx = dot(texture2D(inputImageTexture, uv + vec2(texel.x, 0.0)).rgb - texture2D(inputImageTexture, uv - vec2(texel.x, 0.0)).rgb, vec3(0.333));\n"
                + "float dy = dot(texture2D(inputImageTexture, uv + vec2(0.0, texel.y)).rgb - texture2D(inputImageTexture, uv - vec2(0.0, texel.y)).rgb, vec3(0.333));\n"
                + "c *= 1.0 - clamp(4.0 * length(vec2(dx, dy)), 0.0, 1.0);");
    }
}
