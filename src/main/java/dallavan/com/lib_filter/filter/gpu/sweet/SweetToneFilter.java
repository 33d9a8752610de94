/*
 * Scales red by 1.05, green by 0.97 and blue by 1.03; ToneFilter clamps the result afterwards.
 */
package dallavan.com.lib_filter.filter.gpu.sweet;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Sweet tone: a pink cast.
 */
public class SweetToneFilter extends ToneFilter {
    public SweetToneFilter() {
        super("c *= vec3(1.05, 0.97, 1.03);");
    }
}
