/*
 * Scales red to 95% and blue to 106%; blue above about 0.943 clamps to 1.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Transitive: a cool cast.
 */
public class TransitiveFilter extends ToneFilter {
    public TransitiveFilter() {
        super("c *= vec3(0.95, 1.0, 1.06);");
    }
}
