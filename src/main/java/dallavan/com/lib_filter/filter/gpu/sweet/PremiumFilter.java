/*
 * Stretches each channel 10% away from mid-grey 0.5, so 0.9 becomes 0.94 and 0.1 becomes 0.06.
 */
package dallavan.com.lib_filter.filter.gpu.sweet;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Premium: a little more contrast.
 */
public class PremiumFilter extends ToneFilter {
    public PremiumFilter() {
        super("c = (c - 0.5) * 1.1 + 0.5;");
    }
}
