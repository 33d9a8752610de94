package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Film grain: a little random noise on every pixel.
 */
public class GrainFilter extends ToneFilter {
    public GrainFilter() {
        // Noise within ±0.04, the same on all channels and fixed by pixel position.
        super("c += (fract(sin(dot(uv, vec2(12.9898, 78.233))) * 43758.5453) - 0.5) * 0.08;");
    }
}
