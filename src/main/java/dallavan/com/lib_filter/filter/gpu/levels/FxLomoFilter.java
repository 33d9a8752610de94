package dallavan.com.lib_filter.filter.gpu.levels;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Lomo: stronger contrast and colour with dark corners.
 */
public class FxLomoFilter extends ToneFilter {
    public FxLomoFilter() {
        // Contrast 1.3 about 0.5 and saturation 1.2, then darkened to 40% beyond distance 0.8.
        super("c = mix(vec3(l), (c - 0.5) * 1.3 + 0.5, 1.2) * (1.0 - 0.6 * smoothstep(0.3, 0.8, distance(uv, vec2(0.5))));");
    }
}
