/*
 * Keeps 85% of each pixel's distance from grey, then scales red 1.1, green 0.98 and blue 0.85.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Late autumn: orange and muted.
 */
public class LateAutumnFilter extends ToneFilter {
    public LateAutumnFilter() {
        super("c = mix(vec3(l), c, 0.85) * vec3(1.1, 0.98, 0.85);");
    }
}
