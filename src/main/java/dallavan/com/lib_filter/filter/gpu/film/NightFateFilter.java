/*
 * Scales red to 85% and green to 90% and leaves blue as it is, so the picture darkens toward blue.
 */
package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Night look: darker and cool.
 */
public class NightFateFilter extends ToneFilter {
    public NightFateFilter() {
        super("c *= vec3(0.85, 0.9, 1.0);");
    }
}
