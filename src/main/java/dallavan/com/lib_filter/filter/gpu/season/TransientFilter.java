/*
 * Keeps 80% of the saturation and adds 0.04 to every channel, so black becomes 0.04.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Transient: lighter and less colourful.
 */
public class TransientFilter extends ToneFilter {
    public TransientFilter() {
        super("c = mix(vec3(l), c, 0.8) + 0.04;");
    }
}
