/*
 * Scales red by 1.06, green by 1.02 and blue by 0.88; ToneFilter then clamps to 0..1.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Early autumn: golden.
 */
public class EarlyAutumnFilter extends ToneFilter {
    public EarlyAutumnFilter() {
        super("c *= vec3(1.06, 1.02, 0.88);");
    }
}
