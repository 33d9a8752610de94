/*
 * Scales red by 1.06 and green by 0.98, so a mid-grey of 0.5 becomes 0.53, 0.49, 0.5.
 */
package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Rendezvous: a warm rose cast.
 */
public class RendezvousFilter extends ToneFilter {
    public RendezvousFilter() {
        super("c *= vec3(1.06, 0.98, 1.0);");
    }
}
