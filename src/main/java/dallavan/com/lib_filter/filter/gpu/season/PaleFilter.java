/*
 * Keeps 60% of the saturation, then maps 0..1 to 0.1..1.0, so black becomes 0.1.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Pale: light and washed out.
 */
public class PaleFilter extends ToneFilter {
    public PaleFilter() {
        super("c = mix(vec3(l), c, 0.6) * 0.9 + 0.1;");
    }
}
