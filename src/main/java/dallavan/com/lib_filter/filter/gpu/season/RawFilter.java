/*
 * Squeezes c into 0.05..0.95 and blends 85% of that over luminance, so white ends at 0.9575.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Raw: flat and muted.
 */
public class RawFilter extends ToneFilter {
    public RawFilter() {
        super("c = mix(vec3(l), 0.05 + c * 0.9, 0.85);");
    }
}
